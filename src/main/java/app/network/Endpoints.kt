/*
 * Holds the app's web addresses as constants: each service URL is the base address with one path
 * appended, next to a few pages and a map-image address on other hosts. Every value is computed
 * once, when the object is first accessed, so app.baseUrl must be set before that first access to
 * take effect.
 */
package app.network

object Endpoints 
{
    // Refers to the object itself, so Endpoints.instance.x and Endpoints.x read the same value.
    val instance = this

    // The trailing slash lets every endpoint below append its path directly. getRequest also
    // inspects emailSignupUrl to choose the partner id, so changing this base can change that id.
    // The system property app.baseUrl points runs and tests at a server of their own.
    val baseUrl = System.getProperty("app.baseUrl", "https://share-service.example/white_label_partner/ws/v3/")
    // Legal pages use a separate host; the two values below append their page names to this
    // prefix.
    val webUrl = "https://www.legal-docs.example/legal/"
    val termsConditionsUrl = "$webUrl" + "terms-conditions"
    val eulaUrl = "${webUrl}eula"
    // Only a page name with no host; callers must join it to a prefix themselves.
    val privacyPath = "privacy"
    val covidUrl = "https://info-page.example/covid19"

    // This and the entries below expand at initialisation, so a base ending in ws/v3/ yields
    // ws/v3/social_login here.
    val socialLoginUrl = "${baseUrl}social_login"
    val checkAccessTokenUrl = "${baseUrl}check_access_token"
    val emailSignupUrl = "${baseUrl}email_signup"
    val secureMobileSignupUrl = "${baseUrl}secure_mobile_singup"
    val mobileVerifyOtpUrl = "${baseUrl}mobile_verify_otp"
    val checkTokenUrl = "${baseUrl}check_token"
    val forgetPasswordUrl = "${baseUrl}forget_password"

    val searchHomeUrl = "${baseUrl}search_home"
    val editProfileUrl = "${baseUrl}edit_profile"
    val userDeactivateUrl = "${baseUrl}user_deactivate"
    val userDeleteOwnAccountUrl = "${baseUrl}user_delete_own_account"
    val faqQuestionAnswerUrl = "${baseUrl}faq_question_answer"
    val objectReservedUrl = "${baseUrl}object_reserved"
    // @JvmField exposes the value as a plain static field, so Java code reads it without a getter;
    // only the entries marked this way get that.
    @JvmField
    val createCustomerUrl = "${baseUrl}createCustomer"
    @JvmField
    val createCardUrl = "${baseUrl}createCard"
    val bookingHistoryUrl = "${baseUrl}booking_history"
    @JvmField
    val creditCardListUrl = "${baseUrl}creditCardList"
    @JvmField
    val creditCardDeleteUrl = "${baseUrl}creditCardDelete"
    val checkNotificationUrl = "${baseUrl}check_notification"
    val settingsUrl = "${baseUrl}settings"
    val getOrderIdUrl = "${baseUrl}get_order_id"
    val reportIssueUrl = "${baseUrl}report_issue"
    val orderRatingUrl = "${baseUrl}order_rating"
    val bikeQrDetailUrl = "${baseUrl}bike_qr_detail"
    val partnerPlanListUrl = "${baseUrl}partner_plan_list"
    @JvmField
    val purchasePlanUrl = "${baseUrl}perchase_plan"
    val hubSearchUrl = "${baseUrl}hub_search"
    val trackingLogFileUrl = "${baseUrl}tracking_log_file"
    val profileDetailsUrl = "${baseUrl}profile_details"
    val logoutUrl = "${baseUrl}logout"
    val createClientTokenUrl = "${baseUrl}createClientToken"
    // Ends with a slash after user_id, so the caller appends the user's id as the last path
    // segment.
    val userRunningRentalUrl = "${baseUrl}user_running_rental/user_id/"
    val myMembershipListUrl = "${baseUrl}my_membership_list"
    val apiVersionUrl = "${baseUrl}apiVersion"
    val objectBookUrl = "${baseUrl}object_book"
    val nearestDropzonesUrl = "${baseUrl}nearest_dropzones"
    val finishBookingUrl = "${baseUrl}finish_booking"
    val calculatePriceUrl = "${baseUrl}calculate_price"
    val lockUnlockUrl = "${baseUrl}lock_unlock"
    val availableDropzonesUrl = "${baseUrl}available_dropzones"
    val changeCardUrl = "${baseUrl}change_card"
    @JvmField
    val trackLocationUrl = "${baseUrl}track_location"
    val userReferralCodeUrl = "${baseUrl}user_referral_code"
    val rentalImageUrl = "${baseUrl}rental_image"
    val addReferralCodeUrl = "${baseUrl}add_referral_code"
    val userAffiliateDetailUrl = "${baseUrl}user_affiliate_detail"
    val lockInstructionUrl = "${baseUrl}lock_instruction"
    // Built on its own host, not on baseUrl; the query stops after the marker's label separator,
    // so the caller appends the marker location to complete it.
    val staticMapUrl = "https://maps.googleapis.com/maps/api/staticmap?size=600x460&maptype=roadmap&markers=color:red|label:S|"
    val lockLogUrl = "${baseUrl}lock_log"
    val updateEkeyUrl = "${baseUrl}update_ekey"
    val promoCodeCheckUrl = "${baseUrl}promo_code_check"
    val cancelBookingUrl = "${baseUrl}cancel_booking"
    val updatePrimaryLoginUrl = "${baseUrl}update_primary_login"
    val isForceLogoutCheckUrl = "${baseUrl}is_force_logout_check"
    val isForceLogoutUrl = "${baseUrl}is_force_logout"
}
