/*
 * Shows a full-screen, non-cancelable dialog whose layout and message are picked by the
 * alertMessage code, with a close button that appears only after a countdown. The init block sizes
 * the window and blocks back-press cancel. onCreate then inflates the layout, binds the view
 * fields, makes sure the shared database exists, loads the first partner's image into the progress
 * circle, starts the close-button timer and fills in the message. The user's only way out is the
 * close button, whose click dismisses the dialog.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callbacks.LockCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.priratix.authentication.application.KoloniApplication
import com.priratix.database.base.AppDatabase

class LockAlertDialog(
    val activity: Activity,
    private val alertMessage: String,
    private val callback: LockCallback,
    val locked: Boolean,
    val lockID: String
) : Dialog(activity, R.style.MyDialogTheme) {
    /**
     * These are bound in onCreate, so reading any of these views before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tvAlertMessageAxa: TextView
    lateinit var tvAlertMessageAxaAnim: TextView
    lateinit var tvCloseDialog: TextView
    lateinit var frmAxaProgress: FrameLayout
    lateinit var rlAxalockAnim: RelativeLayout
    lateinit var imgProgressCircle: ImageView
    private fun onCloseClicked(
        lockAlertDialog: LockAlertDialog,
        it: View?
    ) {
        lockAlertDialog.dismiss()
    }

    /**
     * The window is widened to fill the screen and the no-title feature is requested here, before
     * any content view is set, because Android rejects that request once content exists.
     */
    init {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        window!!.attributes = lp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_progressbar_with_text)
        tvAlertMessageAxa = findViewById(R.id.tvAlertMessageAxa)
        tvAlertMessageAxaAnim = findViewById(R.id.tvAlertMessageAxaAnim)
        tvCloseDialog = findViewById(R.id.tvCloseDialog)
        frmAxaProgress = findViewById(R.id.frmAxaProgress)
        rlAxalockAnim = findViewById(R.id.rlAxalockAnim)
        imgProgressCircle = findViewById(R.id.imgProgressCircle)
        tvCloseDialog.visibility = View.GONE
        // The database on KoloniApplication is shared, and it is opened on first use so the
        // partner query below has an instance.
        if (KoloniApplication.database == null) {
            KoloniApplication.database = AppDatabase.getDatabase(activity)
        }

        // Only the first partner row is used. A non-empty imageUrl is loaded with Glide, using a
        // transparent placeholder and error color, while an empty URL or an empty partner list
        // leaves a transparent background.
        if(KoloniApplication.database?.faqDao()!!.partners().isNotEmpty()){
            if (KoloniApplication.database?.faqDao()!!.partners().get(0).imageUrl != "") {
                Glide.with(activity)

                    .load(CommonUtils.identity(KoloniApplication.database?.faqDao()!!.partners().get(0).imageUrl))
                    .apply(
                        RequestOptions.placeholderOf(R.color.transparent)
                            .error(R.color.transparent)
                    )
                    .into(imgProgressCircle)
            }
            else{
                imgProgressCircle.setBackgroundResource(R.color.transparent)
            }
        }
        else{
            imgProgressCircle.setBackgroundResource(R.color.transparent)
        }

        // Reveals the close button once the countdown reaches its last interval
        try {
            // This ticks every retryDelayMillis over timeoutMillis, both from AppUtils, and the
            // close button stays hidden until fewer than one interval remains.
            object : CountDownTimer(AppUtils.instance.timeoutMillis, AppUtils.instance.retryDelayMillis) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division gives 0 once less than one interval is left: with a 5000 ms
                    // interval, a tick at 3200 ms left yields 3200 / 5000 = 0. cancel() then stops
                    // any further ticks and also onFinish.
                    if (millisUntilFinished / AppUtils.instance.retryDelayMillis == 0L) {
                        cancel()
                        // For lock IDs "6" and "7" the button is shown only when locked is true,
                        // and every other ID always shows it.
                        if (lockID == "6" || lockID == "7") {
                            if (locked) {
                                tvCloseDialog.visibility = View.VISIBLE
                            } else {
                                tvCloseDialog.visibility = View.GONE
                            }
                        } else {
                            tvCloseDialog.visibility = View.VISIBLE
                        }
                    } else {
                        tvCloseDialog.visibility = View.GONE
                    }
                }

                /**
                 * This applies the same visibility rule as the last tick, for the case where no
                 * tick landed in the final interval.
                 */
                override fun onFinish() {
                    this.cancel()
                    tvCloseDialog.visibility = if ((lockID == "6" || lockID == "7") && !locked) View.GONE else View.VISIBLE
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.e("axaCn_dialog_type",alertMessage)

        // Codes "1", "3", "4", "5" and any unknown value use the progress frame, while "2" and "6"
        // switch to the animation layout with a fixed string.
        if(alertMessage=="1"){
            frmAxaProgress.visibility = View.VISIBLE
            rlAxalockAnim.visibility = View.GONE
            tvAlertMessageAxa.visibility = View.VISIBLE
            // This runs for 20 seconds at 1-second ticks, setting the same string on every tick
            // and again at the end.
            object : CountDownTimer(20000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvAlertMessageAxa.text = activity.resources.getString(R.string.alert_while_finish_text_one)
                    if (millisUntilFinished / 1000 == 0L) {
                        tvAlertMessageAxa.text = activity.resources.getString(R.string.alert_while_finish_text_one)
                    }
                }
                override fun onFinish() {
                    tvAlertMessageAxa.text = activity.resources.getString(R.string.alert_while_finish_text_one)
                }
            }.start()

        }else if(alertMessage=="2"){
            frmAxaProgress.visibility = View.GONE
            rlAxalockAnim.visibility = View.VISIBLE
            tvAlertMessageAxaAnim.text = activity.resources.getString(R.string.axa_anim_msg_pause_rental)
            tvAlertMessageAxaAnim.visibility = View.VISIBLE
        }else if(alertMessage=="3"){
            frmAxaProgress.visibility = View.VISIBLE
            rlAxalockAnim.visibility = View.GONE
            tvAlertMessageAxa.text = activity.resources.getString(R.string.alert_text_plau_pause)
            tvAlertMessageAxa.visibility = View.VISIBLE
        }else if(alertMessage=="4"){
            frmAxaProgress.visibility = View.VISIBLE
            rlAxalockAnim.visibility = View.GONE
            tvAlertMessageAxa.text = activity.resources.getString(R.string.alert_while_finish)
            tvAlertMessageAxa.visibility = View.VISIBLE
        }
        else if(alertMessage=="5"){
            // Code "5", like the fallback branch, shows the alertMessage text itself rather than a
            // resource string.
            frmAxaProgress.visibility = View.VISIBLE
            rlAxalockAnim.visibility = View.GONE
            tvAlertMessageAxa.visibility = View.VISIBLE
            tvAlertMessageAxa.text = alertMessage
        }else if(alertMessage=="6"){
            frmAxaProgress.visibility = View.GONE
            rlAxalockAnim.visibility = View.VISIBLE
            tvAlertMessageAxaAnim.text= activity.resources.getString(R.string.axa_anim_msg_end_retnal)
            tvAlertMessageAxaAnim.visibility = View.VISIBLE

        }else{
            frmAxaProgress.visibility = View.VISIBLE
            rlAxalockAnim.visibility = View.GONE
            tvAlertMessageAxa.visibility = View.VISIBLE
            tvAlertMessageAxa.text = alertMessage
        }
        // Clicking close dismisses this dialog through onCloseClicked.
        tvCloseDialog.setOnClickListener { onCloseClicked(this, it) }
    }
}
