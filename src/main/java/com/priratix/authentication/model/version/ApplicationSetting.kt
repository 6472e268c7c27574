package com.priratix.authentication.model.version

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a nullable String that defaults to null, so the class can be built with no
 * arguments and anything not supplied stays null. Callers must handle null for each value.
 * Colours, image references, the logo size and flag-like values such as isShowGradient,
 * toogleMapList and useTertiaryTextColor are all kept as raw text, so any parsing into colours,
 * numbers or booleans, and any fallback for bad text, is left to the code that reads them. As a
 * data class, equality and copy() cover all fields.
 */
data class ApplicationSetting(
    @c_2("refer_friend")
    val referFriend: String? = null,
    @c_2("fonts")
    val fonts: String? = null,
    @c_2("geofence_color")
    val geofenceColorBorder: String? = null,
    @c_2("geofence_color_android")
    val geofenceColorAndroid: String? = null,
    @c_2("geofence_affiliate_color")
    val geofenceAffiliateBorder: String? = null,
    @c_2("geofence_affiliate_color_android")
    val geofenceAffiliateColorAndroid: String?= null,
    @c_2("button_color")
    val buttonColor: String? = null,
    @c_2("button_text_color")
    val buttonTextCcolor: String? = null,
    @c_2("login_popup_color")
    val loginPopupColor: String?= null,
    @c_2("splash_img")
    val splashImg: String? = null,
    @c_2("background_img")
    val backgroundImg: String? = null,
    @c_2("main_img")
    val mainImg: String? = null,
    @c_2("locker_alert_img")
    val lockerAlertImg: String? = null,
    @c_2("loader_img")
    val loaderImg: String? = null,
    @c_2("map_flag_img")
    val mapFlagImg: String?= null,
    @c_2("logo_img")
    val logoImg: String? = null,
    @c_2("logo_shape")
    val logoShape: String? = null,
    @c_2("logo_size")
    val koloniTextLogoSize: String? = null,
    @c_2("flag_logo_img")
    val flagLogoImg: String? = null,
    @c_2("drawer_img")
    val drawerImage: String? = null,
    @c_2("sitename")
    val sitename: String?= null,
    @c_2("primary_color")
    val primaryColor: String? = null,
    @c_2("secondary_color")
    val secondaryColor: String? = null,
    @c_2("tertiary_color")
    val tertiaryColor: String?= null,
    @c_2("welcome_popup")
    val welcomePopup: String? = null,
    @c_2("user_agreement")
    val userAgreementURL: String? = null,
    @c_2("water_sport_agrement")
    val userWaterSportAgreementURL: String? = null,
    @c_2("terms_condition")
    val termsCondition: String?= null,
    @c_2("application_gradient")
    val isShowGradient: String? = null,
    @c_2("referral_popup_img")
    val refferalPopupTopImage: String? = null,
    @c_2("pause_img")
    val pauseRentalImage: String? = null,
    @c_2("end_img")
    val endRentalImage: String?= null,
    @c_2("pause_button_text")
    val pauseButtonText: String? = null,
    @c_2("end_button_text")
    val endButtonText: String? = null,
    @c_2("pause_button_color")
    val pauseButtonBackgroundColor: String? = null,
    @c_2("end_button_color")
    val endButtonBackgroundColor: String?= null,
    @c_2("privacy_policy")
    val privacyPolicyURL: String? = null,
    @c_2("resume_img")
    val resumeRentalImg: String? = null,
    @c_2("resume_button_text")
    val resumeRentalButtonText: String? = null,
    @c_2("resume_button_color")
    val resumeRentalButtonBackgroundColor: String? = null,
    @c_2("toogle_map_list")
    val toogleMapList: String?= null,
    @c_2("use_tertiary_text_color")
    val useTertiaryTextColor: String?= null
) {
}
