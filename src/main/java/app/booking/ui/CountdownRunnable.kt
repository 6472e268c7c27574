/*
 * Counts elapsed time upward on a TextView as hours:minutes:seconds, once per second, by reposting
 * itself on the given Handler.
 */
package app.booking.ui

import android.os.Handler
import android.widget.TextView
import java.util.Locale

class CountdownRunnable(private val handler: Handler, holder: TextView, var arg: Long): Runnable {

    var display: TextView = holder

    override fun run() {
        val totalSeconds = arg / 1000
        val minutesText = String.format(Locale.ENGLISH, "%02d", totalSeconds / 60)
        val secondsText = String.format(Locale.ENGLISH, "%02d", totalSeconds % 60)

        val longVal = arg

        // Split into whole days, hours within the day and minutes within the hour.
        val day = longVal / 86400000
        // Example: arg 90061000 ms gives day 1, hours 1, minutes 1, seconds 1, and shows 25:01:01
        // because whole days are folded into the hours.
        val dayMillis = 86400000 * day
        var hours = (longVal - dayMillis) / 3600000
        val minutes = (longVal - dayMillis - 3600000 * hours).toInt() / 60000
        if (hours < 0) {
            hours = -hours
        }
        val seconds = longVal / 1000 % 60

        val strHR = String.format("%02d", if (day > 0) hoursWithDays(day, hours) else hours)
        val min = String.format("%02d", minutes)
        val sec = String.format("%02d", seconds)
        display.text = strHR + ":" + min + ":" + sec
        // Adds one second and reposts itself, so the display keeps ticking until this runnable is
        // removed from the handler.
        arg += 1000
        handler.postDelayed(this, 1000L)
    }

    private fun hoursWithDays(day: Long, hours: Long): Long {
        return (hours + day * 24)

    }
}
