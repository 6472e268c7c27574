/*
 * Holds the views of a ride home screen for Android data binding. These include a map frame, two
 * lists, a slide-to-unlock control, a refresh layout, a progress bar, top and book-now bars and
 * ten text views. The protected constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding and copies every passed view into a public final field; no other logic runs.
 * bottomSheet is itself a binding object for an included layout rather than a view, so its views
 * are reached through it. A BookingPresenter field is declared for subclasses, with no accessor in
 * this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priratix.libsfiles.slidetounlock.SlideLayout;

import app.booking.presenter.BookingPresenter;

public abstract class RideHomeBindingBase extends ViewDataBinding {

    public final CoordinatorLayout rootCoordinator;

    public final ImageView leftImage;
    public final ImageView rightImage;

    // bottom sheet
    public final BottomSheetHomeRideBinding bottomSheet;
    public final ProgressBar progressBar;
    public final RecyclerView cardsList;
    public final RecyclerView historyList;
    public final RelativeLayout bookNowLayout;
    public final RelativeLayout topBarLayout;


    public final SlideLayout slideToUnlock;
    public final FrameLayout mapFrame;
    public final SwipeRefreshLayout refreshLayout;


    // text fields
    public final TextView titleText;
    public final TextView instructionsText;
    public final TextView assetInfoText;
    public final TextView lockInfoText;
    public final TextView endTripText;
    public final TextView timerText;
    public final TextView statusText;

    public final TextView addressText;
    public final TextView etaText;
    public final TextView durationText;

    /**
     * Protected and without a getter or setter here, so only subclasses and classes in app.binding
     * can read or assign it; it starts null.
     */
    protected BookingPresenter viewModel;

    /**
     * Parameter order is the contract with subclasses. Ten TextViews and two each of ImageView,
     * RecyclerView and RelativeLayout share types, so swapped arguments compile yet land in the
     * wrong fields.
     */
    protected RideHomeBindingBase(
            Object bindingComponent, View root, int localFieldCount,

            CoordinatorLayout rootCoordinator,

            ImageView leftImage,
            ImageView rightImage,

            BottomSheetHomeRideBinding bottomSheet,
            ProgressBar progressBar,
            RecyclerView cardsList,
            RecyclerView historyList,
            RelativeLayout bookNowLayout,
            RelativeLayout topBarLayout,

            SlideLayout slideToUnlock,
            FrameLayout mapFrame,
            SwipeRefreshLayout refreshLayout,

            TextView titleText,
            TextView instructionsText,
            TextView assetInfoText,
            TextView lockInfoText,
            TextView endTripText,
            TextView timerText,
            TextView statusText,
            TextView addressText,
            TextView etaText,
            TextView durationText
    ) {
        // localFieldCount is passed through untouched and sizes the base class's tracking of
        // observable local fields.
        super(bindingComponent, root, localFieldCount);

        this.rootCoordinator = rootCoordinator;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        // Stores the included layout's binding, not a view, so the bottom sheet's own views and
        // pending work belong to that object.
        this.bottomSheet = bottomSheet;
        this.progressBar = progressBar;
        this.cardsList = cardsList;
        this.historyList = historyList;
        this.bookNowLayout = bookNowLayout;
        this.topBarLayout = topBarLayout;

        this.slideToUnlock = slideToUnlock;
        this.mapFrame = mapFrame;
        this.refreshLayout = refreshLayout;

        this.titleText = titleText;
        this.instructionsText = instructionsText;
        this.assetInfoText = assetInfoText;
        this.lockInfoText = lockInfoText;
        this.endTripText = endTripText;
        this.timerText = timerText;
        this.statusText = statusText;
        this.addressText = addressText;
        this.etaText = etaText;
        this.durationText = durationText;
    }
}
