/*
 * Holds one set of app settings parsed from JSON by Gson, where each serialized name maps a key to
 * one nullable String property. The get methods then hand those same values out under a second set
 * of names, each returning exactly one property with no parsing or conversion. Nothing is shared
 * or mutated after construction, so calls can come in any order. Flags, colors, numbers and links
 * all arrive as raw text, and callers decide what that text means.
 */
package com.priratix.authentication.model.version

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; Gson can build
 * through it, and a key missing from the JSON or sent as null leaves that property null. equals,
 * hashCode and copy cover all properties, fonts included, even though fonts is the only one with
 * no accessor below.
 */
data class ApplicationSetting(
    @SerializedName("refer_friend")
    val referFriend: String? = null,
    @SerializedName("fonts")
    val fonts: String? = null,
    @SerializedName("geofence_color")
    val geofenceColorBorder: String? = null,
    @SerializedName("geofence_color_android")
    val geofenceColorAndroid: String? = null,
    @SerializedName("geofence_affiliate_color")
    val geofenceAffiliateBorder: String? = null,
    @SerializedName("geofence_affiliate_color_android")
    val geofenceAffiliateColorAndroid: String?= null,
    @SerializedName("button_color")
    val buttonColor: String? = null,
    @SerializedName("button_text_color")
    val buttonTextCcolor: String? = null,
    @SerializedName("login_popup_color")
    val loginPopupColor: String?= null,
    @SerializedName("splash_img")
    val splashImg: String? = null,
    @SerializedName("background_img")
    val backgroundImg: String? = null,
    @SerializedName("main_img")
    val mainImg: String? = null,
    @SerializedName("locker_alert_img")
    val lockerAlertImg: String? = null,
    @SerializedName("loader_img")
    val loaderImg: String? = null,
    @SerializedName("map_flag_img")
    val mapFlagImg: String?= null,
    @SerializedName("logo_img")
    val logoImg: String? = null,
    @SerializedName("logo_shape")
    val logoShape: String? = null,
    @SerializedName("logo_size")
    val koloniTextLogoSize: String? = null,
    @SerializedName("flag_logo_img")
    val flagLogoImg: String? = null,
    @SerializedName("drawer_img")
    val drawerImage: String? = null,
    @SerializedName("sitename")
    val sitename: String?= null,
    @SerializedName("primary_color")
    val primaryColor: String? = null,
    @SerializedName("secondary_color")
    val secondaryColor: String? = null,
    @SerializedName("tertiary_color")
    val tertiaryColor: String?= null,
    @SerializedName("welcome_popup")
    val welcomePopup: String? = null,
    @SerializedName("user_agreement")
    val userAgreementURL: String? = null,
    @SerializedName("water_sport_agrement")
    val userWaterSportAgreementURL: String? = null,
    @SerializedName("terms_condition")
    val termsCondition: String?= null,
    @SerializedName("application_gradient")
    val isShowGradient: String? = null,
    @SerializedName("referral_popup_img")
    val refferalPopupTopImage: String? = null,
    @SerializedName("pause_img")
    val pauseRentalImage: String? = null,
    @SerializedName("end_img")
    val endRentalImage: String?= null,
    @SerializedName("pause_button_text")
    val pauseButtonText: String? = null,
    @SerializedName("end_button_text")
    val endButtonText: String? = null,
    @SerializedName("pause_button_color")
    val pauseButtonBackgroundColor: String? = null,
    @SerializedName("end_button_color")
    val endButtonBackgroundColor: String?= null,
    @SerializedName("privacy_policy")
    val privacyPolicyURL: String? = null,
    @SerializedName("resume_img")
    val resumeRentalImg: String? = null,
    @SerializedName("resume_button_text")
    val resumeRentalButtonText: String? = null,
    @SerializedName("resume_button_color")
    val resumeRentalButtonBackgroundColor: String? = null,
    @SerializedName("toogle_map_list")
    val toogleMapList: String?= null,
    @SerializedName("use_tertiary_text_color")
    val useTertiaryTextColor: String?= null
) {
    // The names SplashActivity reads these settings by; PartnerEntity stores each under the
    // same name in the column of the same key (fonts is not stored).
    fun getCovidLink() = referFriend
    // Each accessor reads a property whose JSON key names something else, so the key to check in a
    // payload is the one on the returned property. For example, {"geofence_color":"x"} makes this
    // return "x".
    fun getEnglishTermsOfBusinessUrl() = geofenceColorBorder
    // Returns the raw string from "geofence_color_android" rather than a Boolean, so a payload
    // value of "1" comes back as "1" and any true/false reading happens at the call site.
    fun getForceToUpdate() = geofenceColorAndroid
    fun getCurrentVersion() = geofenceAffiliateBorder
    fun getEnglishTermsOfBusiness() = geofenceAffiliateColorAndroid
    fun getLockerClosedHours() = buttonColor
    fun getWaiverText() = buttonTextCcolor
    fun getWebsiteLink() = loginPopupColor
    fun getSplashImage() = splashImg
    fun getHollowImage() = backgroundImg
    fun getSolidImage() = mainImg
    fun getSupportNumber() = lockerAlertImg
    fun getLockerInstructionMessage() = loaderImg
    fun getLockerAddress() = mapFlagImg
    fun getLogo() = logoImg
    fun getLockerOpenHours() = logoShape
    // The value comes from the "logo_size" key, so a contact number only appears here if the
    // server puts it under that key.
    fun getLockerContactNumber() = koloniTextLogoSize
    fun getAppLogo() = flagLogoImg
    fun getParentPartnerLogo() = drawerImage
    fun getAppBottomText() = sitename
    fun getAppPrimaryColor() = primaryColor
    fun getAppThemeColor() = secondaryColor
    fun getTextColor() = tertiaryColor
    fun getWelcomeMessage() = welcomePopup
    fun getServiceLevelAgreement() = userAgreementURL
    fun getPartnerTermsAndConditions() = userWaterSportAgreementURL
    fun getTermsAndConditionUrl() = termsCondition
    // isShowGradient is typed String despite its name, so this returns text, or null when
    // "application_gradient" is absent.
    fun getLockerInstructionLink() = isShowGradient
    fun getCountry() = refferalPopupTopImage
    // Like getActive, this reads an image-named property ("pause_img"), so an empty or missing key
    // yields "" or null rather than a default state.
    fun getMaintenanceActive() = pauseRentalImage
    fun getMaintenanceLink() = endRentalImage
    fun getActive() = pauseButtonText
    fun getSpainTermsOfBusinessUrl() = endButtonText
    fun getMediaAndPressLink() = pauseButtonBackgroundColor
    fun getSpanishTermsOfBusiness() = endButtonBackgroundColor
    fun getPrivacyPolicyLink() = privacyPolicyURL
    fun getUpdateMessage() = resumeRentalImg
    // Backed by "resume_button_text", so renaming or removing that JSON key silently turns this
    // result into null.
    fun getRegionSlot() = resumeRentalButtonText
    fun getAttendantNumber() = resumeRentalButtonBackgroundColor
    fun getConfidentialityLink() = toogleMapList
    // The last mapping ends at "use_tertiary_text_color". Adding a new setting needs both a new
    // annotated parameter and its own accessor here.
    fun getConsumerProtectionLink() = useTertiaryTextColor
}
