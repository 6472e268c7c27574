/*
 * Full-screen, non-cancelable dialog that shows the assets at one location in a horizontal
 * RecyclerView, with previous and next text buttons that page through them. The adapter receives
 * the list, the fragment and this dialog. The arrow colors are grey drawer_divide at an end of the
 * list and black otherwise. They are set from two sources: the scroll listener compares the
 * completely visible positions to the list ends, and updateNavigationColors, called on button
 * clicks, compares currentPosition to the list bounds. Views are bound in onCreate, so the
 * navigation methods require onCreate to have run.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.buoywaterclub.R
import com.priratix.booking.model.hub.ModelClusterBikeList

import app.booking.ui.MultiAssetAdapter
import app.booking.ui2.BikeRentalFragment

class DialogMultiAssetOnSameLocation(
    val activity: Activity,
    val modelClusterBikeList: ArrayList<ModelClusterBikeList>,
    private val fragment: BikeRentalFragment
) :
    Dialog(activity, R.style.MyDialogTheme) {

    @JvmField
    @BindView(R.id.rcvAssetList)
    var rcvAssetList: RecyclerView? = null

    @JvmField
    @BindView(R.id.tvNext)
    var tvNext: TextView? = null

    @JvmField
    @BindView(R.id.tvPrevious)
    var tvPrevious: TextView? = null

    @JvmField
    @BindView(R.id.imgCloseDialog)
    var imgCloseDialog: ImageView? = null

    /**
     * Readable from outside but assigned only in setupRecyclerView; it is null before onCreate.
     */
    var layoutManager: LinearLayoutManager? = null
        private set
    /**
     * Target index of the last arrow-button scroll, read by updateNavigationColors. Scrolling by
     * finger does not change it.
     */
    private var currentPosition = 0

    init {
        val wlmp = WindowManager.LayoutParams()
        wlmp.copyFrom(
            window!!.attributes
        )
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.gravity = Gravity.CENTER
        window!!.attributes = wlmp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_multi_asset_on_same_location)
        ButterKnife.bind(this)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rcvAssetList!!.layoutManager = layoutManager
        rcvAssetList!!.adapter = MultiAssetAdapter(
            activity,
            modelClusterBikeList,
            fragment,
            this
        )

        // Sets the starting colors while currentPosition is still 0, so the previous arrow starts
        // grey.
        updateNavigationColors()
        // Greys out the previous/next arrows when the list is scrolled to either end
        rcvAssetList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires on every scroll state change, including the idle state after a button-driven
            // smooth scroll, so it can overwrite the colors set by updateNavigationColors.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (layoutManager!!.findFirstCompletelyVisibleItemPosition() == 0) {
                    tvPrevious!!.setTextColor(activity.resources.getColor(R.color.drawer_divide))
                } else {
                    tvPrevious!!.setTextColor(activity.resources.getColor(R.color.color_black))
                }
                // Example: with 5 items, a last fully visible position of 4 equals size - 1, so
                // the next arrow turns grey.
                if (layoutManager!!.findLastCompletelyVisibleItemPosition() == modelClusterBikeList.size - 1) {
                    tvNext!!.setTextColor(activity.resources.getColor(R.color.drawer_divide))
                } else {
                    tvNext!!.setTextColor(activity.resources.getColor(R.color.color_black))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    @OnClick(R.id.tvNext)
    fun onNextToList() {
        // Targets the item right after the last visible one. For example, with items 0 to 2
        // visible the target is 3. On the last page the target equals the item count, and
        // updateNavigationColors then treats it as the end.
        currentPosition = layoutManager!!.findLastVisibleItemPosition() + 1
        rcvAssetList!!.smoothScrollToPosition(layoutManager!!.findLastVisibleItemPosition() + 1)
        updateNavigationColors()
    }

    @OnClick(R.id.tvPrevious)
    fun onPrevioisToList() {
        // Steps back to the item before the first visible one. At index 0 it scrolls to 0 and
        // leaves currentPosition unchanged.
        if (layoutManager!!.findFirstVisibleItemPosition() > 0) {
            currentPosition = layoutManager!!.findFirstVisibleItemPosition() - 1
            rcvAssetList!!.smoothScrollToPosition(layoutManager!!.findFirstVisibleItemPosition() - 1)
        } else {
            rcvAssetList!!.smoothScrollToPosition(0)
        }
        updateNavigationColors()
    }

    @OnClick(R.id.imgCloseDialog)
    fun onCloseDialog() {
        dismiss()
    }

    /**
     * Colors follow currentPosition. A value below 1 greys the previous arrow, a value at or
     * beyond itemCount - 1 greys the next arrow, and anything else makes both black. For example,
     * with 4 items and currentPosition 3, previous is black and next is grey.
     */
    fun updateNavigationColors() {
        if (currentPosition < 1) {
            tvPrevious!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.drawer_divide
                )
            )
            tvNext!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_black
                )
            )
        } else {
            // Depends on setupRecyclerView having already set the adapter.
            if (currentPosition >= rcvAssetList!!.adapter!!.itemCount - 1) {
                tvPrevious!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black
                    )
                )
                tvNext!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.drawer_divide
                    )
                )
            } else {
                tvPrevious!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black
                    )
                )
                tvNext!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black
                    )
                )
            }
        }
        // Checked last so that a one-item list greys both arrows whatever currentPosition holds.
        if (modelClusterBikeList.size == 1) {
            tvPrevious!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.drawer_divide
                )
            )
            tvNext!!.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.drawer_divide
                )
            )
        }
    }
}
