package app.login.presenter

import app.base.BasePresenter
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.profile.model.notification.ModelCheckForNotificationResponse
import com.google.gson.Gson

class NotificationPresenter : BasePresenter<NotificationView>(), ApiCallback {
    /**
     * This method show error in case of error in api response
     * @param response response of api in case of error
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onError(response: String, requestCode: Int, apiTag: String) {
        view.showError(response)
    }

    /**
     * This method will get called once api response successfully
     * @param response response of api call
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onSuccess(response: String, requestCode: Int, apiTag: String) {
        val apiConstants = ApiConstants.instance
        when (apiTag) {

            // Each branch checks in the same order: update status, then active, then flag. Only
            // then is the view called.
            apiConstants.notificationStatusTag -> {
                val notificationResponse = Gson().fromJson(response, ModelCheckForNotificationResponse::class.java)
                if (view.checkStatus(notificationResponse.forceToUpdate.toString()) == 1) {
                    return
                }
                if (!notificationResponse.active) {
                    view.showError(notificationResponse.message)
                    return
                }

                if (!notificationResponse.flag) {
                    view.showError(notificationResponse.message)
                    return
                }

                view.showNotificationStatus(notificationResponse)

            }

            // Handles the response from changeNotificationSetting.
            apiConstants.notificationSettingTag -> {

                val commonResponse = Gson().fromJson(response, ModelCommonResponse::class.java)
                if (view.checkStatus(commonResponse.forceToUpdate.toString()) == 1) {
                    return
                }
                if (!commonResponse.isActive) {
                    view.showError(commonResponse.message)
                    return
                }

                if (!commonResponse.isFlag) {
                    view.showError(commonResponse.message)
                    return
                }

                view.showNotificationChange(commonResponse.message.toString())

            }
        }
    }

    /**
     * This method makes api call to check notification status
     */
    fun loadNotificationStatus() {
        // Sends an empty body. The result comes back under notificationStatusTag.
        val inputMap = HashMap<String, Any>()

        PartnerApi
                .instance
                .postRequest(
                        Endpoints.instance.checkNotificationUrl,
                        inputMap,
                        ApiConstants.instance.notificationStatusRequestCode,
                        ApiConstants.instance.notificationStatusTag,
                        this
                )
    }

    /**
     * this method makes api call to change push notification setting
     * @param isChangeNotification current status of push notification setting
     */
    fun changeNotificationSetting(isChangeNotification: String) {
        val inputMap = HashMap<String, Any>()
        // Sent as given. The caller supplies the setting's value as text.
        inputMap["is_notification"] = isChangeNotification

        PartnerApi
                .instance
                .postRequest(
                        Endpoints.instance.settingsUrl,
                        inputMap,
                        ApiConstants.instance.notificationSettingRequestCode,
                        ApiConstants.instance.notificationSettingTag,
                        this
                )
    }

}
