package app.login.presenter

import com.priratix.profile.model.notification.ModelCheckForNotificationResponse

/**
 * Callbacks for the push notification setting. When checkStatus returns 1, NotificationPresenter
 * drops the response. showNotificationChange receives the server's message.
 */
interface NotificationView {
    /**
     * This method shows current status of push notification setting
     * @param response response of check notification status api
     */
    fun showNotificationStatus(response: ModelCheckForNotificationResponse)

    /**
     * This method shows error message if any error occurs
     * @param message error message
     */
    fun showError(message: String?)

    /**
     * This method checks status of force to update variable
     * @param forceToUpdate status for force to update variable
     * @return returns status whether app needs to be forcefully updated
     */
    fun checkStatus(forceToUpdate: String): Int

    /**
     * This method shows message after notification setting change api
     * @param message message to show
     */
    fun showNotificationChange(message: String)
}
