package app.callbacks

import android.widget.ScrollView

/**
 * What the invite-and-earn dialog asks of its host: the invite code (the dialog's scroll view is
 * covered by a skeleton until it arrives), sharing the code, and opening code entry to redeem one.
 */
interface ReferralCallbacks {
    fun onInviteCodeRequested(scrollView: ScrollView?)
    fun onShareReferral(code: String?, appName: String?, message: String?)
    fun onReferralRequested()
}
