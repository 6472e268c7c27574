package app.login.presenter

import app.base.BasePresenter
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import com.priratix.instrucutions.faq.model.ModelFAQListResponse
import com.google.gson.Gson

class FaqPresenter : BasePresenter<FaqView>(), ApiCallback {
    /**
     * This method show error in case of error in api response
     * @param response response of api in case of error
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onError(response: String, requestCode: Int, apiTag: String) {
        // The raw error text is passed through unchanged.
        view.showError(response)
    }

    /**
     * Only faqTag is handled. No forceToUpdate, active or flag checks are applied before the list
     * is shown.
     */
    override fun onSuccess(response: String, requestCode: Int, apiTag: String) {

        val apiConstants = ApiConstants.instance

        when (apiTag) {

            apiConstants.faqTag -> {
                val faqResponse = Gson().fromJson(
                    response, ModelFAQListResponse::class.java
                )

                view.showFaqList(faqResponse)
            }

        }
    }

    /**
     * This method makes api call to search FAQs
     * @param keyword user typed keyword
     * @param type type of FAQ
     */
    fun searchFaqs(keyword: String, type: String) {
        // Keyword and type are sent exactly as given. The result comes back under faqTag.
        val inputMap = HashMap<String, Any>()

        inputMap["keyword"] = keyword
        inputMap["type"] = type

        PartnerApi.instance.postRequest(
            Endpoints.instance.faqQuestionAnswerUrl,
            inputMap,
            ApiConstants.instance.faqRequestCode,
            ApiConstants.instance.faqTag,
            this
        )
    }
}
