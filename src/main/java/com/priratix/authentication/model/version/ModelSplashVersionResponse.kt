package com.priratix.authentication.model.version

import com.google.gson.annotations.SerializedName

/**
 * The answer to the apiVersion request that SplashActivity reads: the forced-update flag, the
 * current Android version and the partner's application settings.
 */
class ModelSplashVersionResponse {
    @SerializedName("FORCE_TO_UPDATE")
    private val forceToUpdate: String? = null

    @SerializedName("FLAG")
    private val flag: Boolean = false

    @SerializedName("current_android_version")
    private val currentAndroidVersion: String? = null

    @SerializedName("application_setting")
    private val applicationSetting: ApplicationSetting = ApplicationSetting()

    fun getForceToUpdate() = forceToUpdate
    fun getFlag() = flag
    fun getCurrentAndroidVersion() = currentAndroidVersion
    fun getApplicationSetting() = applicationSetting
}
