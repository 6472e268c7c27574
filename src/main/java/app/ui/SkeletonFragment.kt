/*
 * Base fragment offering a reusable loading dialog plus shimmer placeholders for a list and for a
 * whole view. Each placeholder screen is kept in its own field so the matching hide call can reach
 * it. The dialog and keyboard helpers catch and log their failures.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.LoadingDialog
import app.ui.skeleton.SkeletonAdapter
import com.buoywaterclub.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

open class SkeletonFragment : Fragment() {
    private var dialog: LoadingDialog? = null
    private var listShimmer: SkeletonScreen? = null
    private var profileShimmer: SkeletonScreen? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    protected fun showDialog() {
        try {
            // There is no finishing check here: the dialog is built on requireActivity, which
            // throws when the fragment is detached, and the catch logs that.
            if (dialog != null) {
                dialog?.show()
            } else {
                dialog = LoadingDialog(requireActivity())
                dialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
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
            // Nulling the field makes the next showDialog build a new dialog for the current
            // activity.
            dialog = null
        }
    }

    protected fun hideKeyboard() {
        try {
            val inputMethodManager = requireActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            // requireView throws before the view exists or after it is destroyed, and the catch
            // logs that.
            inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onTimeout() {
    }

    protected fun showListShimmer(activity: Activity?, recyclerView: RecyclerView, type: Int) {
        // type 1 gives rental rows, 2 gives hub search rows, and any other value, for example 3,
        // gives news rows.
        val layoutId: Int = when (type) {
            1 -> {
                R.layout.item_skeleton_rental_list
            }
            2 -> {
                R.layout.item_skeleton_hub_search_list
            }
            else -> {
                R.layout.item_skeleton_news
            }
        }

        val adapter = SkeletonAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Same setup as LoadingFragment.showSkeleton: the layout manager is replaced first, then
        // 10 rows shimmer at 15 degrees over 1200 ms.
        listShimmer = Skeleton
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

        // The 3000 ms timer only calls onTimeout; it does not hide listShimmer.
        recyclerView.postDelayed(
            {
                onTimeout()
            },
            (1000 * 3).toLong()
        )
    }

    protected fun hideListShimmer() {
        listShimmer?.hide()
    }

    protected fun hideProfileShimmer() {
        profileShimmer?.hide()
    }

    protected fun showProfileShimmer(activity: Activity?, appView: View?, type: Int) {
        /// 1 Profile, 2 Invite
        val layoutId = when (type) {
            1 -> {
                R.layout.activity_view_skeleton_profile
            }
            2 -> {
                R.layout.item_skeleton_invite
            }
            else -> {
                R.layout.activity_view_skeleton_profile
            }
        }

        // Color is chosen separately: 1 and 2 use transparent white and anything else uses
        // shimmer_color, so type 0 shows the profile layout in shimmer_color.
        val colorId = when (type) {
            1 -> {
                R.color.transperent_white
            }
            2 -> {
                R.color.transperent_white
            }
            else -> {
                R.color.shimmer_color
            }
        }

        // The shown screen is hidden before it is replaced, so hideProfileShimmer hides the latest.
        profileShimmer?.hide()
        // Binds to the whole view rather than a list, with a 1000 ms sweep at a 10 degree angle.
        profileShimmer = Skeleton
            .bind(appView)
            .load(layoutId)
            .duration(1000)
            .color(colorId)
            .angle(10)
            .show()
    }

}
