/*
 * Supplies partner branding and sends the app's web requests. Each getter queries the locally
 * cached partner rows and reads only the first one. It falls back to bundled colour resources or
 * an empty string when there is no row or the field is empty. The getters create the shared
 * KoloniApplication.database on first use, and the gradient builders combine two of them.
 * getRequest and postRequest attach the version, auth and token headers and run the call on an I/O
 * thread. They report to an ApiCallback on the main thread, passing the caller's method number
 * where the callback expects a status code.
 */
package app.network

import android.app.Activity
import android.graphics.Color
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.OvalGradientDrawable
import app.common.PillGradientDrawable
import app.datacapture.entity.PartnerEntity
import com.pixplicity.easyprefs.library.Prefs
import com.buoywaterclub.R
import com.priratix.authentication.application.KoloniApplication
import com.priratix.database.base.AppDatabase
import java.util.concurrent.TimeUnit
import com.androidnetworking.common.Priority
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient

class PartnerApi {
    companion object
    {
        // Refers to the companion object itself; @JvmField lets Java reach these helpers through
        // PartnerApi.instance.
        @JvmField
        val instance = this

        // Returns the first row's accentColor parsed as a colour int. It uses the
        // login_app_gredient_color_two resource when there is no row or the field is empty. A
        // non-empty value that Color.parseColor cannot read, such as abc, throws
        // IllegalArgumentException to the caller.
        fun getAccentColor(activity: Activity): Int {
            // Opens the shared database on first use; every getter repeats this check, so any of
            // them may be called first. Each getter then runs its own query on the calling thread.
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            // Every partner row is loaded, but only index 0 is read below.
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.accentColor != "")
                    return Color.parseColor(partner_c.accentColor)
                else
                    return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
        }

        // Returns all cached partner rows, or an empty list when none are stored; getMainColor and
        // getMainColorWithFlag use it in place of their own query.
        fun loadCachedEntries(activity: Activity): List<PartnerEntity> {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            return partner
        }

        // Gradient from the accent colour to getThemeColor(activity, false), costing two queries;
        // it uses the same colours as buildThemeGradient.
        fun buildGradientPairWithTwo(activity: Activity): GradientBackgroundDrawable {
            return GradientBackgroundDrawable(getAccentColor(activity), getThemeColor(activity, false))
        }

        // Same two colours as buildGradientPairWithTwo, drawn as a PillGradientDrawable.
        fun buildAltGradientPair(activity: Activity): PillGradientDrawable {
            return PillGradientDrawable(getAccentColor(activity), getThemeColor(activity, false))
        }

        // Returns the first row's title unchanged, or an empty string when no partner is cached.
        fun getPartnerTitle(activity: Activity): String {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)
                return partner_c.title
            }
            else
                return ""
        }

        // Works like getAccentColor, reading geofenceAreaBorderColor and falling back to the
        // color_geofence_area_border resource.
        fun getGeofenceAreaBorderColor(activity: Activity): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.geofenceAreaBorderColor != "")
                    return Color.parseColor(partner_c.geofenceAreaBorderColor)
                else
                    return ContextCompat.getColor(activity, R.color.color_geofence_area_border)
            }
            else
                return ContextCompat.getColor(activity, R.color.color_geofence_area_border)
        }

        // Works like the border getter, reading geofenceAreaBgColor and falling back to
        // color_geofence_area_bg.
        fun getGeofenceAreaBackgroundColor(activity: Activity): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.geofenceAreaBgColor != "")
                    return Color.parseColor(partner_c.geofenceAreaBgColor)
                else
                    return ContextCompat.getColor(activity, R.color.color_geofence_area_bg)
            }
            else
                return ContextCompat.getColor(activity, R.color.color_geofence_area_bg)
        }

        // Falls back to the same resource as getAccentColor (color_two), not to a resource of its
        // own.
        fun getSecondaryColor(activity: Activity): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.secondaryColor != "")
                    return Color.parseColor(partner_c.secondaryColor)
                else
                    return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
        }

        // Unlike the accent and secondary getters, this one falls back to
        // login_app_gredient_color_one.
        fun getPrimaryColor(activity: Activity): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.primaryColor != "")
                    return Color.parseColor(partner_c.primaryColor)
                else
                    return ContextCompat.getColor(activity, R.color.login_app_gredient_color_one)
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_one)
        }

        // Passes the same theme colour as both ends, so the oval shows one colour; this costs two
        // identical queries.
        fun buildDefaultGradientPair(activity: Activity): OvalGradientDrawable {
            return OvalGradientDrawable(getThemeColor(activity, false), getThemeColor(activity, false))
        }

        // Builds the same drawable, with the same colours, as buildGradientPairWithTwo.
        fun buildThemeGradient(activity: Activity): GradientBackgroundDrawable {
            return GradientBackgroundDrawable(getAccentColor(activity), getThemeColor(activity, false))
        }

        // Resolves the theme colour from the first row. With useDefault true it uses themeColor
        // and never reads themeColorFlag; otherwise the flag decides. With no row it returns
        // color_one whatever useDefault is.
        fun getThemeColor(activity: Activity, useDefault: Boolean): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (useDefault) {
                    if (partner_c.themeColor != "")
                        return Color.parseColor(partner_c.themeColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_one)
                }

                // Only the exact string 1 selects themeColor; any other flag, including an empty
                // one, uses accentColor. For example, flag 0 with accentColor #FF0000 returns
                // 0xFFFF0000, and flag 0 with an empty accentColor returns color_two.
                if (partner_c.themeColorFlag == "1") {
                    if (partner_c.themeColor != "")
                        return Color.parseColor(partner_c.themeColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_one)
                } else {
                    if (partner_c.accentColor != "")
                        return Color.parseColor(partner_c.accentColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
                }
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_one)
        }

        // Chooses by mainColorFlag: 0 uses themeColor and any other value uses mainColor. An empty
        // chosen field, or no row, gives color_two. Note that here 0 selects themeColor, the
        // reverse of how themeColorFlag works in getThemeColor.
        fun getMainColor(activity: Activity): Int {
            // loadCachedEntries runs once for this check and again for the row below, so each call
            // makes two queries.
            if (loadCachedEntries(activity).isNotEmpty()) {
                val partner_c = loadCachedEntries(activity).get(0)

                if (partner_c.mainColorFlag == "0") {
                    if (partner_c.themeColor != "")
                        return Color.parseColor(partner_c.themeColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
                } else {
                    if (partner_c.mainColor != "")
                        return Color.parseColor(partner_c.mainColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
                }
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
        }

        // Picks between themeColor and mainColor by mainColorFlag, with the same fallbacks and the
        // same two queries as getMainColor.
        fun getMainColorWithFlag(activity: Activity, result: Boolean): Int {
            if (loadCachedEntries(activity).isNotEmpty()) {
                val partner_c = loadCachedEntries(activity).get(0)

                if (partner_c.mainColorFlag == "0") {
                    if (partner_c.themeColor != "")
                        return Color.parseColor(partner_c.themeColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
                } else {
                    if (partner_c.mainColor != "")
                        return Color.parseColor(partner_c.mainColor)
                    else
                        return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
                }
            }
            else
                return ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)
        }

        // Returns the first row's subtitle, or an empty string when no partner is cached.
        fun getPartnerSubtitle(activity: Activity): String {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)
                return partner_c.subtitle
            }
            else
                return ""
        }

        // Background colour from the first row, falling back to the color_white resource.
        fun getBackgroundColor(activity: Activity): Int {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                if (partner_c.backgroundColor != "")
                    return Color.parseColor(partner_c.backgroundColor)
                else
                    return ContextCompat.getColor(activity, R.color.color_white)
            }
            else
                return ContextCompat.getColor(activity, R.color.color_white)
        }

        // Reads Settings.Secure.ANDROID_ID through the activity's content resolver. Any exception
        // is printed and replaced by the fixed text device_exception, so callers get a string
        // rather than a thrown error.
        fun getDeviceId(activity: Activity): String {
            try {
                val androidId = Settings.Secure.getString(
                    activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
                return androidId
            } catch (e: Exception) {
                e.printStackTrace()
                return "device_exception"
            }

        }

        // Returns the first row's partnerCode, or an empty string when no partner is cached.
        fun getPartnerCode(activity: Activity): String {
            if (KoloniApplication.database == null){
                KoloniApplication.database = AppDatabase.LocalDatabaseCompanion.invoke(activity)
            }
            val partner = KoloniApplication.database!!.faqDao().loadAllPartner()

            if (partner.size > 0) {
                val partner_c = partner.get(0)

                return partner_c.partnerCode
            }
            else
                return ""
        }

        // Sends an authenticated GET and reports through apiResponse. The method argument does not
        // pick the HTTP verb; it is only handed back in the callback's statusCode slot, along with
        // tag, so the caller can tell which request answered.
        fun getRequest(url: String, method: Int, tag: String, apiResponse: ApiCallback)
        {
            // The white-label partner id depends only on whether emailSignupUrl, and so baseUrl,
            // contains super_partner_beta; the url argument plays no part in it.
            var partner = "pnui"
            if (Endpoints.emailSignupUrl.contains("super_partner_beta")) {
                partner = "qX8="
            }

            var url_whitelabeled = url

            // Joins the two query parameters with & when url already has a query, and otherwise
            // starts one with ?. For example, a url ending in settings becomes
            // settings?android_version=…&partner_id_white_label=pnui, while one ending in a=1
            // becomes a=1&android_version=…
            if (url_whitelabeled.contains("?")) {
                url_whitelabeled += "&android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=" + partner
            } else {
                url_whitelabeled += "?android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=" + partner
            }

            AppUtils.logTokenDebug("WS_NAME_PARAM_GET_", url_whitelabeled, false)

            // Filled by onNext and handed to the callback once the request completes
            var response = ""
            // A fresh client with 60-second connect, read and write timeouts is built for every
            // call.
            val mClient = OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            // Both headers go on every GET. The JWT header reads LOGIN_HEADER_JWTTOKEN from Prefs
            // and, when none is stored, is sent as Bearer with nothing after it. The network work
            // runs on Schedulers.io, and the Observer methods below run on the main thread.
            Rx2AndroidNetworking.get(url_whitelabeled)
                .setTag(tag)
                .setOkHttpClient(mClient)
                .addHeaders("Authorization", AppUtils.basicAuthHeader)
                .addHeaders("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .build()
                .getStringObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {

                    // The Disposable is not kept, so nothing here can cancel the subscription.
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Runs after onNext, so response holds the body; if no item arrived it is
                    // still the empty string. An exception thrown by onSuccess is caught and
                    // turned into an onError call, so a callback can see onSuccess begin and then
                    // onError for the same request.
                    override fun onComplete() {
                        try {
                            AppUtils.logTokenDebug("WS_NAME_RESP_GET_", response.toString(), false)
                            apiResponse.onSuccess(response, method, tag)
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                            apiResponse.onError(
                                AppUtils.instance.genericErrorMessage,
                                method,
                                tag
                            )
                        }

                    }

                    // Any failure reaches the callback only as the generic error message; the
                    // Throwable itself is just printed. Exceptions thrown by the callback are
                    // printed and swallowed.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        try {
                            apiResponse.onError(
                                AppUtils.instance.genericErrorMessage,
                                method,
                                tag
                            )
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }

                    }

                    // Stores the body for onComplete and first passes it, with the tag, to
                    // saveRefreshedToken before the caller sees it.
                    override fun onNext(result: String) {
                        response = result
                        AppUtils.instance.saveRefreshedToken(result, tag)
                    }
                })
        }

        // Sends an authenticated POST with params as body parameters and reports like getRequest.
        // Unlike getRequest, it adds only android_version, as a query parameter, with no
        // partner_id_white_label, and it allows two minutes per timeout.
        fun postRequest(url: String, params: HashMap<String, Any>, method: Int, tag: String, apiResponse: ApiCallback)
        {
            val mClient = OkHttpClient().newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build()

            // Filled by onNext and handed to the callback once the request completes
            var response: String = ""

            AppUtils.logTokenDebug("WS_NAME_PARAM_", "$url \n $params", false)

            // Request setup follows getRequest: the same headers, the io thread for the call and
            // the main thread for the Observer, with priority set to MEDIUM.
            Rx2AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setOkHttpClient(mClient)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .addQueryParameter("android_version", CommonUtils.androidVersion)
                .addHeaders("Authorization", AppUtils.basicAuthHeader)
                .addHeaders("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .build()
                .getStringObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {

                    override fun onSubscribe(d: Disposable) {

                    }

                    // Passes the stored body to onSuccess. Unlike getRequest, an exception from
                    // onSuccess is only printed, and onError is not called afterwards.
                    override fun onComplete() {
                        try {
                            AppUtils.logTokenDebug("WS_NAME_RESP_", "$url \n $response", false)
                            apiResponse.onSuccess(response, method, tag)
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }

                    }

                    // Logs the throwable's localized message, then reports only the generic error
                    // message; exceptions from the callback are printed and swallowed.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        AppUtils.logTokenDebug("WS_NAME_ERR_", e.localizedMessage, false)
                        try {
                            apiResponse.onError(
                                AppUtils.instance.genericErrorMessage,
                                method,
                                tag
                            )
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }

                    }

                    // As in getRequest, keeps the body for onComplete and hands it, with the tag,
                    // to saveRefreshedToken first.
                    override fun onNext(result: String) {
                        response = result
                        AppUtils.instance.saveRefreshedToken(result, tag)
                    }
                })
        }
    }
}
