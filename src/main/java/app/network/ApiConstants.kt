/*
 * Gathers the string tags and integer request codes that the login, profile, booking and drop-zone
 * requests pass to the network layer, as properties and functions of one singleton object.
 */
package app.network

/**
 * Tags and request codes handed to PartnerApi/ApiClient and echoed back to the callback, so one
 * callback can tell its requests apart. Only their being distinct matters.
 */
object ApiConstants {

    /**
     * Refers to the object itself, so ApiConstants.instance.otpTag and ApiConstants.otpTag read
     * the same value, matching the PartnerApi.instance call style.
     */
    val instance = this

    // login and profile
    val emailLoginTag = "email_login"
    val emailRequestType = 1
    val otpTag = "otp"
    val otpRequestType = 2
    val socialLoginTag = "social_login"
    val socialLoginRequestType = 3
    val socialLoginAltTag = "social_login_alt"
    val signInTag = "sign_in"
    val signInRequestCode = 4
    val updateEmailTag = "update_email"
    val updateEmailRequestCode = 5
    val faqTag = "faq"
    val faqRequestCode = 6
    val hubSearchTag = "hub_search"
    val notificationStatusTag = "notification_status"
    val notificationStatusRequestCode = 7
    val notificationSettingTag = "notification_setting"
    val notificationSettingRequestCode = 8
    /**
     * Some tags, such as this one, socialLoginAltTag and hubSearchTag, have no request code of
     * their own.
     */
    val paymentTokenTag = "payment_token"

    // booking and drop zones
    val nearestDropzoneTag = "nearest_dropzone"
    val nearestDropzoneCode = 9
    val penaltyTag = "penalty"
    val penaltyCode = 10
    val finishBookingTag = "finish_booking"
    val finishBookingCode = 11
    val primaryLoginTag = "primary_login"
    val primaryLoginCode = 12
    val forceLgTag = "force_logout_check"
    val forceLgRetryTag = "force_logout_retry"
    val checkUserInDropZoneCode = 13
    val forceLogoutTag = "force_logout"
    val dropZoneTag = "drop_zone"
    /**
     * Codes here run from 1 to 14 without repeats; MyRentalPresenter keeps 15 for its own request.
     */
    val requestType = 14

    /**
     * These tags are functions rather than vals, so callers write dropzoneTag() with parentheses;
     * each returns a fixed literal.
     */
    fun dropzoneTag() = "in_dropzone"
    fun commonTag() = "common"
    fun bookingFinishTag() = "booking_finish"
    fun successMessageTag() = "success_message"
    fun hubListTag() = "hub_list"
    fun editTag() = "edit"
    fun customerSaveTag() = "customer_save"
    fun creditCardListTag() = "credit_card_list"
    fun cardTag() = "card"
    fun acknowledgeTag() = "acknowledge"
}
