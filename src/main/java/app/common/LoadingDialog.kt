package app.common

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.ProgressBar

/**
 * The spinner shown while a request runs. Only the screen dismisses it.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(activity))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
    }
}
