/*
 * Application class that sets up app-wide services before any activity runs: utilities,
 * networking, the local database, Places and Maps, the Linka API with the app's protocol, Firebase
 * and analytics, and preferences, and then starts a StartupTask. Networking through preferences
 * share one try, so an exception there skips the remaining steps in that block, while StartupTask
 * still runs in its own try. The database and analytics instances are exposed through the
 * companion object.
 */
package com.priratix.authentication.application

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.maps.MapsInitializer
import api.AppApiProtocol
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.priratix.database.base.AppDatabase
import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig
import app.common.AppUtils
import com.androidnetworking.AndroidNetworking
import com.pixplicity.easyprefs.library.Prefs
import common.StartupTask

class KoloniApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Runs outside the try, so a failure here propagates and stops the rest of onCreate.
        AppUtils.init(this)

        try {
            AndroidNetworking.initialize(applicationContext)

            database = AppDatabase.getInstance(this@KoloniApplication)
            val key: AppUtils = AppUtils

            // The Places key is the concatenation of the four AppUtils parts in order, part 1
            // through part 4.
            Places.initialize(
                applicationContext, key.keyPart1 + key.keyPart2 + key.keyPart3 + key.keyPart4
            )
            try {
                MapsInitializer.initialize(applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            initLinkaApi()

            val opts: FirebaseOptions?
            try {
                // getInstance throws IllegalStateException when no default app exists; only then
                // is one built from resources, which avoids initializing Firebase twice.
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                opts = FirebaseOptions.fromResource(applicationContext)
                FirebaseApp.initializeApp(applicationContext, opts!!)
            }
            // If an earlier step in the try threw, this lateinit stays unset and any read of
            // firebaseAnalytics throws UninitializedPropertyAccessException.
            firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

            Prefs.Builder().setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(packageName)
                .setUseDefaultSharedPreference(true)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            StartupTask(this).start()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    private fun initLinkaApi() {
        LinkaAPIServiceConfig.initialize(this)
        // The protocol is set only after initialize has run.
        LinkaAPIServiceConfig.setAPIProtocol(AppApiProtocol(this))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate
        // runs.
        MultiDex.install(this)
    }

    companion object {
        var database: AppDatabase? = null
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }
}
