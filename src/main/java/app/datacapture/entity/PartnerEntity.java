/*
 * Room entity for one row of partner settings, where each setting is a string column with a fixed
 * SQL name given in @ColumnInfo. The paired getX/setX methods that match the field names are the
 * ones Room binds to when it reads and writes rows. The methods after them have no fields of their
 * own: each reads or writes one of the same private fields. A value written through any name is
 * therefore seen through every other name for that column. LocalDao inserts these rows, reads them
 * all back with SELECT * and clears them.
 */
package app.datacapture.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The partner's branding and settings row (table datacaptureinfo), stored by the splash screen
 * from the version response and read by the other screens. Strings start empty, so a setting the
 * response leaves out reads as "".
 */
@Entity(tableName = "datacaptureinfo")
public class PartnerEntity {
    /**
     * Room fills this in on insert because autoGenerate is set: a row built with new
     * PartnerEntity() keeps 0 here, and Room treats 0 as unset and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "primaryID")
    private long primaryID;
    /**
     * Read back through getBannerId and written through setCovidLink, so after setCovidLink("a")
     * both getBannerId() and getReferFriend() return "a".
     */
    @ColumnInfo(name = "refer_friend")
    private String referFriend = "";
    /**
     * Only setFonts writes this column, since no other method in the class assigns it, so a copy
     * done only through the other names leaves it at its "" default.
     */
    @ColumnInfo(name = "fonts")
    private String fonts = "";
    /**
     * Shared by getGeofenceAreaBorderColor (read) and setEnglishTermsOfBusinessUrl (write).
     */
    @ColumnInfo(name = "geofence_color")
    private String geofenceColor = "";
    /**
     * Shared by getGeofenceAreaBgColor (read) and setForceToUpdate (write).
     */
    @ColumnInfo(name = "geofence_color_android")
    private String geofenceColorAndroid = "";
    @ColumnInfo(name = "geofence_affiliate_color")
    private String geofenceAffiliateColor = "";
    @ColumnInfo(name = "geofence_affiliate_color_android")
    private String geofenceAffiliateColorAndroid = "";
    /**
     * Two readers share this one column: getAccentColor and getCardColorA return the same string,
     * which setLockerClosedHours or setButtonColor last stored.
     */
    @ColumnInfo(name = "button_color")
    private String buttonColor = "";
    /**
     * getBackgroundColor and getCardColorB both return this column, and setWaiverText writes it.
     */
    @ColumnInfo(name = "button_text_color")
    private String buttonTextColor = "";
    @ColumnInfo(name = "login_popup_color")
    private String loginPopupColor = "";
    @ColumnInfo(name = "splash_img")
    private String splashImg = "";
    @ColumnInfo(name = "background_img")
    private String backgroundImg = "";
    /**
     * Written through setSolidImage but read only through getMainImg, since no other getter
     * returns this field.
     */
    @ColumnInfo(name = "main_img")
    private String mainImg = "";
    @ColumnInfo(name = "locker_alert_img")
    private String lockerAlertImg = "";
    @ColumnInfo(name = "loader_img")
    private String loaderImg = "";
    @ColumnInfo(name = "map_flag_img")
    private String mapFlagImg = "";
    @ColumnInfo(name = "logo_img")
    private String logoImg = "";
    @ColumnInfo(name = "logo_shape")
    private String logoShape = "";
    /**
     * getLayoutType and getSizeType both return this column; after setLockerContactNumber("x")
     * both give "x", as does getLogoSize.
     */
    @ColumnInfo(name = "logo_size")
    private String logoSize = "";
    /**
     * The column with the most readers: getFlagImage, getFlagUrl, getImageUrl, getProfileImage and
     * getProfileImageUrl all return it, and setAppLogo writes it, so a change here reaches each of
     * those readers at once.
     */
    @ColumnInfo(name = "flag_logo_img")
    private String flagLogoImg = "";
    @ColumnInfo(name = "drawer_img")
    private String drawerImg = "";
    /**
     * Written through setAppBottomText; getSitename is the only reader.
     */
    @ColumnInfo(name = "sitename")
    private String sitename = "";
    @ColumnInfo(name = "primary_color")
    private String primaryColor = "";
    @ColumnInfo(name = "secondary_color")
    private String secondaryColor = "";
    @ColumnInfo(name = "tertiary_color")
    private String tertiaryColor = "";
    @ColumnInfo(name = "welcome_popup")
    private String welcomePopup = "";
    @ColumnInfo(name = "user_agreement")
    private String userAgreement = "";
    /**
     * Written through setPartnerTermsAndConditions; only getWaterSportAgrement reads it back.
     */
    @ColumnInfo(name = "water_sport_agrement")
    private String waterSportAgrement = "";
    @ColumnInfo(name = "terms_condition")
    private String termsCondition = "";
    /**
     * Read as getThemeColorFlag and written as setLockerInstructionLink.
     */
    @ColumnInfo(name = "application_gradient")
    private String applicationGradient = "";
    @ColumnInfo(name = "referral_popup_img")
    private String referralPopupImg = "";
    @ColumnInfo(name = "pause_img")
    private String pauseImg = "";
    @ColumnInfo(name = "end_img")
    private String endImg = "";
    @ColumnInfo(name = "pause_button_text")
    private String pauseButtonText = "";
    @ColumnInfo(name = "end_button_text")
    private String endButtonText = "";
    @ColumnInfo(name = "pause_button_color")
    private String pauseButtonColor = "";
    @ColumnInfo(name = "end_button_color")
    private String endButtonColor = "";
    @ColumnInfo(name = "privacy_policy")
    private String privacyPolicy = "";
    @ColumnInfo(name = "resume_img")
    private String resumeImg = "";
    @ColumnInfo(name = "resume_button_text")
    private String resumeButtonText = "";
    @ColumnInfo(name = "resume_button_color")
    private String resumeButtonColor = "";
    /**
     * Read as getRentalVisibility and written as setConfidentialityLink.
     */
    @ColumnInfo(name = "toogle_map_list")
    private String toogleMapList = "";
    @ColumnInfo(name = "use_tertiary_text_color")
    private String useTertiaryTextColor = "";
    /**
     * Holds the partner id: getPartnerId and setPartnerId reach this same field, so the SQL column
     * for the partner id is named user_id.
     */
    @ColumnInfo(name = "user_id")
    private String userId = "";

    public long getPrimaryID() { return primaryID; }
    /**
     * A setter stores exactly what it is given, so passing null replaces the "" default with null;
     * the default only holds for a column never set.
     */
    public void setPrimaryID(long primaryID) { this.primaryID = primaryID; }
    public String getReferFriend() { return referFriend; }
    public void setReferFriend(String referFriend) { this.referFriend = referFriend; }
    public String getFonts() { return fonts; }
    public void setFonts(String fonts) { this.fonts = fonts; }
    public String getGeofenceColor() { return geofenceColor; }
    public void setGeofenceColor(String geofenceColor) { this.geofenceColor = geofenceColor; }
    public String getGeofenceColorAndroid() { return geofenceColorAndroid; }
    public void setGeofenceColorAndroid(String geofenceColorAndroid) { this.geofenceColorAndroid = geofenceColorAndroid; }
    public String getGeofenceAffiliateColor() { return geofenceAffiliateColor; }
    public void setGeofenceAffiliateColor(String geofenceAffiliateColor) { this.geofenceAffiliateColor = geofenceAffiliateColor; }
    public String getGeofenceAffiliateColorAndroid() { return geofenceAffiliateColorAndroid; }
    public void setGeofenceAffiliateColorAndroid(String geofenceAffiliateColorAndroid) { this.geofenceAffiliateColorAndroid = geofenceAffiliateColorAndroid; }
    public String getButtonColor() { return buttonColor; }
    public void setButtonColor(String buttonColor) { this.buttonColor = buttonColor; }
    public String getButtonTextColor() { return buttonTextColor; }
    public void setButtonTextColor(String buttonTextColor) { this.buttonTextColor = buttonTextColor; }
    public String getLoginPopupColor() { return loginPopupColor; }
    public void setLoginPopupColor(String loginPopupColor) { this.loginPopupColor = loginPopupColor; }
    public String getSplashImg() { return splashImg; }
    public void setSplashImg(String splashImg) { this.splashImg = splashImg; }
    public String getBackgroundImg() { return backgroundImg; }
    public void setBackgroundImg(String backgroundImg) { this.backgroundImg = backgroundImg; }
    public String getMainImg() { return mainImg; }
    public void setMainImg(String mainImg) { this.mainImg = mainImg; }
    public String getLockerAlertImg() { return lockerAlertImg; }
    public void setLockerAlertImg(String lockerAlertImg) { this.lockerAlertImg = lockerAlertImg; }
    public String getLoaderImg() { return loaderImg; }
    public void setLoaderImg(String loaderImg) { this.loaderImg = loaderImg; }
    public String getMapFlagImg() { return mapFlagImg; }
    public void setMapFlagImg(String mapFlagImg) { this.mapFlagImg = mapFlagImg; }
    public String getLogoImg() { return logoImg; }
    public void setLogoImg(String logoImg) { this.logoImg = logoImg; }
    public String getLogoShape() { return logoShape; }
    public void setLogoShape(String logoShape) { this.logoShape = logoShape; }
    public String getLogoSize() { return logoSize; }
    public void setLogoSize(String logoSize) { this.logoSize = logoSize; }
    public String getFlagLogoImg() { return flagLogoImg; }
    public void setFlagLogoImg(String flagLogoImg) { this.flagLogoImg = flagLogoImg; }
    public String getDrawerImg() { return drawerImg; }
    public void setDrawerImg(String drawerImg) { this.drawerImg = drawerImg; }
    public String getSitename() { return sitename; }
    public void setSitename(String sitename) { this.sitename = sitename; }
    public String getPrimaryColor() { return primaryColor; }
    public void setPrimaryColor(String primaryColor) { this.primaryColor = primaryColor; }
    public String getSecondaryColor() { return secondaryColor; }
    public void setSecondaryColor(String secondaryColor) { this.secondaryColor = secondaryColor; }
    public String getTertiaryColor() { return tertiaryColor; }
    public void setTertiaryColor(String tertiaryColor) { this.tertiaryColor = tertiaryColor; }
    public String getWelcomePopup() { return welcomePopup; }
    public void setWelcomePopup(String welcomePopup) { this.welcomePopup = welcomePopup; }
    public String getUserAgreement() { return userAgreement; }
    public void setUserAgreement(String userAgreement) { this.userAgreement = userAgreement; }
    public String getWaterSportAgrement() { return waterSportAgrement; }
    public void setWaterSportAgrement(String waterSportAgrement) { this.waterSportAgrement = waterSportAgrement; }
    public String getTermsCondition() { return termsCondition; }
    public void setTermsCondition(String termsCondition) { this.termsCondition = termsCondition; }
    public String getApplicationGradient() { return applicationGradient; }
    public void setApplicationGradient(String applicationGradient) { this.applicationGradient = applicationGradient; }
    public String getReferralPopupImg() { return referralPopupImg; }
    public void setReferralPopupImg(String referralPopupImg) { this.referralPopupImg = referralPopupImg; }
    public String getPauseImg() { return pauseImg; }
    public void setPauseImg(String pauseImg) { this.pauseImg = pauseImg; }
    public String getEndImg() { return endImg; }
    public void setEndImg(String endImg) { this.endImg = endImg; }
    public String getPauseButtonText() { return pauseButtonText; }
    public void setPauseButtonText(String pauseButtonText) { this.pauseButtonText = pauseButtonText; }
    public String getEndButtonText() { return endButtonText; }
    public void setEndButtonText(String endButtonText) { this.endButtonText = endButtonText; }
    public String getPauseButtonColor() { return pauseButtonColor; }
    public void setPauseButtonColor(String pauseButtonColor) { this.pauseButtonColor = pauseButtonColor; }
    public String getEndButtonColor() { return endButtonColor; }
    public void setEndButtonColor(String endButtonColor) { this.endButtonColor = endButtonColor; }
    public String getPrivacyPolicy() { return privacyPolicy; }
    public void setPrivacyPolicy(String privacyPolicy) { this.privacyPolicy = privacyPolicy; }
    public String getResumeImg() { return resumeImg; }
    public void setResumeImg(String resumeImg) { this.resumeImg = resumeImg; }
    public String getResumeButtonText() { return resumeButtonText; }
    public void setResumeButtonText(String resumeButtonText) { this.resumeButtonText = resumeButtonText; }
    public String getResumeButtonColor() { return resumeButtonColor; }
    public void setResumeButtonColor(String resumeButtonColor) { this.resumeButtonColor = resumeButtonColor; }
    public String getToogleMapList() { return toogleMapList; }
    public void setToogleMapList(String toogleMapList) { this.toogleMapList = toogleMapList; }
    public String getUseTertiaryTextColor() { return useTertiaryTextColor; }
    public void setUseTertiaryTextColor(String useTertiaryTextColor) { this.useTertiaryTextColor = useTertiaryTextColor; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    // The names the screens use for the same columns. The splash screen copies each setting of
    // the version response in under the name that ApplicationSetting gives its JSON key; the
    // partner id goes to user_id.
    public String getBannerId() { return referFriend; }
    /**
     * Every alias setter below assigns its field directly with no checks, so the last write
     * through any name for a column wins, whatever name earlier writes used.
     */
    public void setCovidLink(String value) { referFriend = value; }
    public String getGeofenceAreaBorderColor() { return geofenceColor; }
    public void setEnglishTermsOfBusinessUrl(String value) { geofenceColor = value; }
    public String getGeofenceAreaBgColor() { return geofenceColorAndroid; }
    public void setForceToUpdate(String value) { geofenceColorAndroid = value; }
    /**
     * geofenceAffiliateColor has no alias getter; setCurrentVersion writes it and only
     * getGeofenceAffiliateColor reads it.
     */
    public void setCurrentVersion(String value) { geofenceAffiliateColor = value; }
    public void setEnglishTermsOfBusiness(String value) { geofenceAffiliateColorAndroid = value; }
    public String getAccentColor() { return buttonColor; }
    /**
     * Same field as getAccentColor above, kept as a second reader of buttonColor.
     */
    public String getCardColorA() { return buttonColor; }
    public void setLockerClosedHours(String value) { buttonColor = value; }
    public String getBackgroundColor() { return buttonTextColor; }
    public String getCardColorB() { return buttonTextColor; }
    public void setWaiverText(String value) { buttonTextColor = value; }
    public String getCardColor() { return loginPopupColor; }
    /**
     * Written as setWebsiteLink and read back as getCardColor, both through loginPopupColor.
     */
    public void setWebsiteLink(String value) { loginPopupColor = value; }
    public String getSplashImage() { return splashImg; }
    public void setSplashImage(String value) { splashImg = value; }
    public String getBottomImageUrl() { return backgroundImg; }
    public void setHollowImage(String value) { backgroundImg = value; }
    /**
     * mainImg and lockerAlertImg, loaderImg and mapFlagImg are written here and below through
     * alias setters, with no alias getters; only their own getters read them.
     */
    public void setSolidImage(String value) { mainImg = value; }
    public void setSupportNumber(String value) { lockerAlertImg = value; }
    public void setLockerInstructionMessage(String value) { loaderImg = value; }
    public void setLockerAddress(String value) { mapFlagImg = value; }
    public String getLeftImageUrl() { return logoImg; }
    public void setLogo(String value) { logoImg = value; }
    public void setLockerOpenHours(String value) { logoShape = value; }
    public String getLayoutType() { return logoSize; }
    /**
     * Returns logoSize, the same field as getLayoutType on the line above.
     */
    public String getSizeType() { return logoSize; }
    public void setLockerContactNumber(String value) { logoSize = value; }
    public String getFlagImage() { return flagLogoImg; }
    public String getFlagUrl() { return flagLogoImg; }
    public String getImageUrl() { return flagLogoImg; }
    public String getProfileImage() { return flagLogoImg; }
    public String getProfileImageUrl() { return flagLogoImg; }
    /**
     * The one alias writer of flagLogoImg, whose five readers are listed above.
     */
    public void setAppLogo(String value) { flagLogoImg = value; }
    public void setParentPartnerLogo(String value) { drawerImg = value; }
    public void setAppBottomText(String value) { sitename = value; }
    public String getThemeColor() { return primaryColor; }
    public void setAppPrimaryColor(String value) { primaryColor = value; }
    /**
     * secondaryColor is written here and has no alias getter, so only getSecondaryColor reads it
     * back.
     */
    public void setAppThemeColor(String value) { secondaryColor = value; }
    public String getMainColor() { return tertiaryColor; }
    public void setTextColor(String value) { tertiaryColor = value; }
    public void setWelcomeMessage(String value) { welcomePopup = value; }
    /**
     * Returns userAgreement, the column that setServiceLevelAgreement fills.
     */
    public String getPartnerCode() { return userAgreement; }
    public void setServiceLevelAgreement(String value) { userAgreement = value; }
    public void setPartnerTermsAndConditions(String value) { waterSportAgrement = value; }
    public String getSubtitle() { return termsCondition; }
    public void setTermsAndConditionUrl(String value) { termsCondition = value; }
    /**
     * Returns applicationGradient, which setLockerInstructionLink writes below.
     */
    public String getThemeColorFlag() { return applicationGradient; }
    public void setLockerInstructionLink(String value) { applicationGradient = value; }
    public String getReferralBannerUrl() { return referralPopupImg; }
    public void setCountry(String value) { referralPopupImg = value; }
    public String getImageUrlA() { return pauseImg; }
    /**
     * pauseImg is read as getImageUrlA; setMaintenanceActive("1") makes getImageUrlA() and
     * getPauseImg() return "1".
     */
    public void setMaintenanceActive(String value) { pauseImg = value; }
    public String getImageUrlC() { return endImg; }
    public void setMaintenanceLink(String value) { endImg = value; }
    public String getTextA() { return pauseButtonText; }
    /**
     * pauseButtonText is read as getTextA and written here.
     */
    public void setActive(String value) { pauseButtonText = value; }
    public String getTextC() { return endButtonText; }
    public void setSpainTermsOfBusinessUrl(String value) { endButtonText = value; }
    public String getPauseColor() { return pauseButtonColor; }
    public void setMediaAndPressLink(String value) { pauseButtonColor = value; }
    public String getEndColor() { return endButtonColor; }
    public void setSpanishTermsOfBusiness(String value) { endButtonColor = value; }
    /**
     * Returns privacyPolicy, which setPrivacyPolicyLink writes on the next line.
     */
    public String getTitle() { return privacyPolicy; }
    public void setPrivacyPolicyLink(String value) { privacyPolicy = value; }
    public String getImageUrlB() { return resumeImg; }
    /**
     * resumeImg is written here and read back as getImageUrlB.
     */
    public void setUpdateMessage(String value) { resumeImg = value; }
    public String getTextB() { return resumeButtonText; }
    public void setRegionSlot(String value) { resumeButtonText = value; }
    public String getResumeColor() { return resumeButtonColor; }
    /**
     * resumeButtonColor is written through setAttendantNumber and read as getResumeColor.
     */
    public void setAttendantNumber(String value) { resumeButtonColor = value; }
    public String getRentalVisibility() { return toogleMapList; }
    public void setConfidentialityLink(String value) { toogleMapList = value; }
    /**
     * Reads useTertiaryTextColor, which setConsumerProtectionLink writes.
     */
    public String getMainColorFlag() { return useTertiaryTextColor; }
    public void setConsumerProtectionLink(String value) { useTertiaryTextColor = value; }
    /**
     * Same user_id field as getUserId; the two getters always return the same value.
     */
    public String getPartnerId() { return userId; }
    public void setPartnerId(String value) { userId = value; }
}
