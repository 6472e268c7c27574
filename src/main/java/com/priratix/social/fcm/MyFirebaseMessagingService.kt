/*
 * Receives Firebase data messages and copies payload fields into instance state according to the
 * flag value. If a user id is stored, it then posts a system notification that opens HomeActivity.
 * Flags 1 to 5 only store ids and the message. Flag 6 fills a rental object that showNotification
 * then serializes into the notification intent. Flag 7 sends a local broadcast, and the
 * notification is still posted after it. Parsing must run before showNotification, because the
 * notification reads currentRental as the parsing step left it.
 */
package com.priratix.social.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.model.hub.CURRENTRENTALItem
import com.buoywaterclub.R

import constants.AppConstants

import com.pixplicity.easyprefs.library.Prefs

import com.google.gson.Gson

import java.util.Calendar

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object

    private var lastReceivedTime: Long=0
    private var bookingId:String=""
    private var objectId:String=""
    private var flag:String=""
    private var message:String=""
    private var locationId:String=""
    /**
     * Lives as long as the service instance, so values from an earlier flag 6 message stay until
     * the next one overwrites them.
     */
    private var currentRental = CURRENTRENTALItem()

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            // Concatenating with "" turns a missing key into the text "null", so an absent flag
            // matches none of the branches below.
            flag = ""+remoteMessage.data["flag"]
            if (flag.equals("1",true)||
                    flag.equals("2",true)||
                    flag.equals("3",true)){
                bookingId=""+remoteMessage.data["booking_id"]
                objectId=""+remoteMessage.data["object_id"]
            }else if (flag.equals("4",true)||
                    flag.equals("5",true)){
                locationId=""+remoteMessage.data["location_id"]
                message=""+remoteMessage.data["msg"]
            }


            else if (flag.equals("6",true)){
                // toString on a missing key also yields "null", so an absent field is stored as
                // that text rather than left empty.
                currentRental.objectLocationType=remoteMessage.data["object_location_type"].toString()
                currentRental.lockStatus=remoteMessage.data["lock_status"].toString()
                currentRental.id=remoteMessage.data["id"].toString()
                currentRental.objectId=remoteMessage.data["object_id"].toString()
                currentRental.objUniqueId=remoteMessage.data["obj_unique_id"].toString()
                currentRental.name=remoteMessage.data["name"].toString()
                currentRental.objectPrice=remoteMessage.data["object_price"].toString()
                currentRental.address=remoteMessage.data["address"].toString()
                currentRental.locationId=remoteMessage.data["location_id"].toString()
                currentRental.partnerId=remoteMessage.data["partner_id"].toString()
                currentRental.deviceId=remoteMessage.data["device_id"].toString()
                currentRental.userType=remoteMessage.data["user_type"].toString()
                currentRental.objectPrice=remoteMessage.data["object_price"].toString()
                currentRental.objectType=remoteMessage.data["object_type"].toString()
                currentRental.objectSubType=remoteMessage.data["object_sub_type"].toString()
                currentRental.lockId=remoteMessage.data["lock_id"].toString()
                // The popup_msg value is kept in remark.
                currentRental.remark=remoteMessage.data["popup_msg"].toString()
            }


            else if (flag.equals("7",true)){
                // notify in-app listeners through a local broadcast
                val intent = Intent(AppConstants.broadcastAction())
                // Only receivers registered through LocalBroadcastManager in this app's process
                // get this intent.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }




        } catch (e: Exception) {
            // A parsing failure is printed and ignored, so the notification below is still
            // attempted.
            e.printStackTrace()
        }
        lastReceivedTime =Calendar.getInstance().timeInMillis
        val notificationMap= remoteMessage.data
        // The notification is posted only when Prefs holds a non-empty userId; otherwise the
        // payload is parsed but nothing is shown.
        if (Prefs.getString("userId", "")!=""){
            // The raw flag is passed, so a missing key becomes "null", and a missing msg gives a
            // notification with no body text.
            showNotification(remoteMessage.data["msg"], notificationMap, remoteMessage.data["flag"].toString())
        }
    }

    private fun showNotification(
        msg: String?,
        msgData: Map<String, String>,
        flag: String
    ) {
        try {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Only flag 6 attaches currentRental, as JSON, and the flag itself under two extra
            // keys.
            if (flag=="6"){
                intent.putExtra("NOTIFICATION_RENTAL_PAUSE", Gson().toJson(currentRental))
                intent.putExtra("NOTIFICATION_RENTAL_PAUSE_FLAG", flag)
            }
            val calendar = Calendar.getInstance()
            // toInt keeps only the low 32 bits of the millisecond count, so the id can be
            // negative. Two times give the same id only if they differ by a multiple of 2^32 ms.
            val timeInMillis = calendar.timeInMillis
            // FLAG_IMMUTABLE is required when targeting Android 12 or later. The notification's ID
            // as request code gives each notification an intent of its own.
            val pendingIntent = PendingIntent.getActivity(
                this, timeInMillis.toInt() /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // The app name doubles as the channel id, so the builder and the channel created below
            // share this string.
            val channelId = getString(R.string.app_name)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, channelId).setSmallIcon(com.buoywaterclub.R.mipmap.ic_launcher_trns)
                    .setContentTitle(getString(R.string.app_name))
                    .setColor(resources.getColor(com.buoywaterclub.R.color.colorPrimary))
                    .setContentText(msg).setAutoCancel(true).setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android 8.0. Re-creating an existing channel on each
            // message does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // Each message gets its own id from the same truncated time, so notifications stack
            // rather than replace one another.
            notificationManager.notify(timeInMillis.toInt(), notificationBuilder.build())
        } catch (e: Exception) {
            // On failure the error is printed and no notification is shown.
            e.printStackTrace()
        }
    }
}
