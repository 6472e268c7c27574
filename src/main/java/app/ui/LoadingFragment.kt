/*
 * Base fragment with shared UI helpers: one loading dialog and one lock dialog, each kept in a
 * field so repeated show calls reuse it until the matching dismiss call clears it. It also offers
 * keyboard hiding, a zoom-out animation, a Bluetooth check and a shimmering placeholder list. Each
 * helper catches and logs its own exceptions, so a dialog or animation that cannot be shown raises
 * nothing to the caller.
 */
package app.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.res.Resources
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.LoadingDialog
import app.common.LockAlertDialog
import app.ui.skeleton.SkeletonAdapter
import com.buoywaterclub.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import callbacks.LockCallback

open class LoadingFragment : Fragment() {
    private var skeleton: SkeletonScreen? = null
    private var dialog: LoadingDialog? = null
    /**
     * Built on the first successful showLockDialog call and reused afterwards, so later arguments
     * have no effect until dismissLockDialog clears it.
     */
    private var lockDialog: LockAlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun showLockDialog(
        activity: Activity?,
        osLockId: String?,
        callback: LockCallback,
        lockedByMe: Boolean,
        lockType: String
    ) {
        try {
            if (lockDialog != null) {
                // An already showing dialog is dismissed and shown again, and the existing
                // instance keeps the arguments it was built with.
                if (lockDialog?.isShowing == true) lockDialog?.dismiss()
                lockDialog?.show()
            } else if (activity != null && !activity.isFinishing) {
                lockDialog = LockAlertDialog(activity, osLockId!!, callback, lockedByMe, lockType)
                lockDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showDialog(activity: Activity?) {
        try {
            // The first usable activity passed builds the dialog, and later calls only redisplay
            // that instance.
            if (dialog != null) {
                if (dialog?.isShowing == true) dialog?.dismiss()
                dialog?.show()
            } else {
                if (activity != null && !activity.isFinishing) {
                    dialog = LoadingDialog(activity)
                    dialog?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun isLockRequired(activity: Activity?, api: String?): Boolean = false


    protected fun dismissLockDialog() {
        try {
            if (lockDialog != null && lockDialog?.isShowing == true) {
                lockDialog?.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Clearing the field in finally, even after a failed dismiss, makes the next
            // showLockDialog build a fresh dialog from its new arguments.
            lockDialog = null
        }
    }

    protected fun dismissDialog() {
        try {
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            // failures while dismissing are ignored
        } finally {
            // Cleared whatever happened, so the next showDialog creates a new dialog.
            dialog = null
        }
    }

    fun hideKeyboard() {
        try {
            val inputMethodManager = requireActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            val view = this.view
            // Hiding is skipped when there is no view or the view has no window token, since there
            // is then no window to hide the keyboard from.
            if (view != null && requireView().windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    protected fun cleanup() {
    }

    fun zoomOutButton(activity: Activity?, imageView: AppCompatButton) {
        try {
            // Each call loads a fresh animation and starts it on the given view; only a missing
            // animation resource is caught here.
            val am = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_out_animation)
            imageView.startAnimation(am)
        } catch (ne: Resources.NotFoundException) {
            ne.printStackTrace()
        }
    }

    fun zoomOutImage(activity: Activity?, imageView: ImageView) {
        try {
            val am = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_out_animation)
            imageView.startAnimation(am)
        } catch (ne: Resources.NotFoundException) {
            ne.printStackTrace()
        }
    }

    protected fun isBluetoothEnabled(): Boolean {
       return try {
            // getDefaultAdapter returns null on devices without Bluetooth, which reads as
            // disabled; any exception is logged and also reported as false.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter != null && bluetoothAdapter.isEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun zoomOutText(activity: Activity?, imageView: TextView) {
        try {
            val am = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_out_animation)
            imageView.startAnimation(am)
        } catch (ne: Resources.NotFoundException) {
            ne.printStackTrace()
        }
    }

    private fun onTimeout() {
        // just safe
    }

    protected fun showSkeleton(activity: Activity?, recyclerView: RecyclerView, type: Int) {
        // type 2 selects the hub search row layout; every other value, for example 1 or 0, falls
        // to the rental list row.
        val layoutId = when (type) {
            2 -> {
                //searcher
                R.layout.item_skeleton_hub_search_list
            }
            else -> {
                //rent
                R.layout.item_skeleton_rental_list
            }
        }

        val adapter = SkeletonAdapter()
        // Replaces any layout manager already set on the list with a vertical, non-reversed
        // LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Shows 10 placeholder rows of the chosen layout with a shimmer at a 15 degree angle over
        // 1200 ms, until hideSkeleton is called.
        skeleton = Skeleton
            .bind(recyclerView)
            .adapter(adapter)
            .shimmer(true)
            .angle(15)
            .frozen(false)
            .duration(1200)
            .count(10)
            .color(R.color.transperent_white)
            .load(layoutId)
            .show()


        // After 3000 ms (1000 * 3) onTimeout runs on the list's UI thread; this timer does not
        // hide the skeleton.
        recyclerView.postDelayed({
            onTimeout()
        }, (1000 * 3).toLong())
    }

    protected fun hideSkeleton() {
        skeleton?.hide()
    }

}
