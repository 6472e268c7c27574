/*
 * Base activity that gives subclasses shared UI helpers: one loading dialog created on first use,
 * a shimmer placeholder over a RecyclerView, keyboard hiding, and a zoom-out animation on tapped
 * views. The dialog and the skeleton screen are held in fields, so each show call pairs with the
 * matching dismiss or hide call on the same activity instance. Dismissing clears the dialog field,
 * so the next showDialog builds a new dialog for the activity then given.
 */
package com.priratix.authentication.activity

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.buoywaterclub.R
import app.common.LoadingDialog
import app.ui.skeleton.SkeletonAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

open class BaseActivity : AppCompatActivity() {
    /**
     * Holds only the most recently bound screen, so calling showSkeleton twice leaves hideSkeleton
     * able to hide only the second one.
     */
    private var skeleton: SkeletonScreen? = null
    private var dialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * An existing dialog is shown again whatever activity is passed; a new one is built only for a
     * non-null, non-finishing activity, so a null activity with no dialog does nothing. Exceptions
     * from show are printed, not rethrown.
     */
    protected fun showDialog(activity: Activity?) {
        try {
            if (dialog != null) {
                dialog!!.show()
            } else if (activity != null && !activity.isFinishing()) {
                dialog = LoadingDialog(activity)
                dialog!!.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    protected fun dismissDialog() {
        try {
            // The isShowing check skips dismissing a dialog that is not on screen; the field is
            // still cleared below either way.
            if (dialog != null && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        } catch (ex: Exception) {
        } finally {
            try {
                // Clearing in finally means the next showDialog creates a fresh LoadingDialog even
                // when dismiss threw.
                dialog = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Dismisses a visible dialog and clears the field in finally, exactly as dismissDialog does.
     */
    protected fun dismissDialogFor(activity: Activity?) {
        try {
            if (dialog != null && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        } catch (ex: Exception) {
        } finally {
            try {
                dialog = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    protected fun showSkeleton(
        activity: Activity?,
        recyclerView: RecyclerView,
        type: Int,
    ) {
        // The type picks the row layout and the number of placeholder rows: 1 gives five payment
        // rows, 2 gives five purchased-membership rows, and any other value gives ten payment
        // rows.
        var layout = R.layout.item_skeleton_payment_list

        val count = when (type) {
            1 -> 5
            2 -> {
                layout = R.layout.item_purchased_mem_list
                5
            }

            else -> 10
        }
        val skeletonAdapter = SkeletonAdapter()
        // Replaces the recycler's layout manager with a vertical, non-reversed linear one, so a
        // caller that needs another manager must set it again afterwards.
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // Binds the shimmer with a 15-degree sweep that takes 1200 ms, using the count and layout
        // chosen above and a transparent-white shimmer colour.
        skeleton = Skeleton.bind(recyclerView)
            .adapter(skeletonAdapter)
            .shimmer(true)
            .angle(15)
            .frozen(false)
            .duration(1200)
            .count(count)
            .color(R.color.transperent_white)
            .load(layout)
            .show()
    }

    /**
     * The safe call makes this a no-op before any showSkeleton; the reference is kept, so repeated
     * calls act on the same screen.
     */
    protected fun hideSkeleton() {
        skeleton?.hide()
    }

    /**
     * The context is used only to get the InputMethodManager; the view comes from this activity's
     * currentFocus. A null context or no focused view hides nothing, and HIDE_NOT_ALWAYS leaves a
     * keyboard the user forced open.
     */
    fun hideKeyboard(mContext: Context?) {
        try {
            if (mContext != null) {
                val imm =
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                try {
                    val view: View? = currentFocus
                    if (view != null && view.windowToken != null) imm.hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the same zoom-out animation on each call; a missing animation resource is printed
     * rather than crashing the tap handler.
     */
    fun animateButton(activity: Activity?, imageView: AppCompatButton) {
        //Animation

        try {
            val startAnimation = AnimationUtils.loadAnimation(
                activity,
                R.anim.button_zoom_out_animation
            )
            imageView.startAnimation(startAnimation)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Same animation as animateButton, applied to a RelativeLayout.
     */
    fun animateLayout(activity: Activity?, imageView: RelativeLayout) {
        //Animation

        try {
            val startAnimation = AnimationUtils.loadAnimation(
                activity,
                R.anim.button_zoom_out_animation
            )
            imageView.startAnimation(startAnimation)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Same animation as animateButton, applied to a TextView.
     */
    fun animateText(activity: Activity?, imageView: TextView) {
        //Animation

        try {
            val startAnimation = AnimationUtils.loadAnimation(
                activity,
                R.anim.button_zoom_out_animation
            )
            imageView.startAnimation(startAnimation)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
}
