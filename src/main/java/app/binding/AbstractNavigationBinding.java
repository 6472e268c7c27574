/*
 * Gives one screen typed handles on a drawer layout, toolbar, search field, zoomable photo view,
 * ripple view and many text, image and layout views, plus a slot for a NavigationViewModel. A
 * concrete subclass passes every view to the protected constructor, which sets up ViewDataBinding
 * and then stores each view in a final field that never changes afterwards. The view model lives
 * separately in a mutable protected field: getViewModel reads it, and setViewModel is abstract, so
 * the subclass decides how storing it leads to a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.priratix.custome.utils.CircleImageView;
import com.skyfishjy.library.RippleBackground;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import navigation.NavigationViewModel;

/**
 * This class extends ViewDataBinding directly, so rebinding, pending-binding checks and variable
 * handling come from the subclass, not from here.
 */
public abstract class AbstractNavigationBinding extends ViewDataBinding {
    /**
     * Each view field is final and declared non-null. The constructor assigns it once from its
     * matching parameter, and nothing here reassigns or checks it.
     */
    @NonNull
    public final AutoCompleteTextView edittextSearch;
    /**
     * DuoDrawerLayout is a third-party drawer layout, not the AndroidX DrawerLayout, so drawer
     * control goes through its own API.
     */
    @NonNull
    public final DuoDrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imgSearchIcon;
    /**
     * PhotoView is a widely used zoomable ImageView class, so pinch zoom comes with it rather than
     * being handled here.
     */
    @NonNull
    public final PhotoView imgTop;
    @NonNull
    public final ImageView mainLeftDrawerIcon;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imgRWTop;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    public final LinearLayout llThree;
    @NonNull
    public final LinearLayout llFour;
    @NonNull
    public final LinearLayout llFive;
    @NonNull
    public final LinearLayout llSix;
    @NonNull
    public final LinearLayout llSeven;
    @NonNull
    public final LinearLayout llEight;
    /**
     * RippleBackground is a third-party animated-ripple view; nothing in this class starts or
     * stops its animation.
     */
    @NonNull
    public final RippleBackground viewGiftHighlight;
    @NonNull
    public final RelativeLayout rlCovid19InstructionLayout;
    @NonNull
    public final RelativeLayout vWH;
    @NonNull
    public final RelativeLayout viewOverlay;
    @NonNull
    public final RelativeLayout rlFour;
    @NonNull
    public final RelativeLayout rlMainWhite;
    @NonNull
    public final RelativeLayout rlSix;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout rlMainHeader;
    @NonNull
    public final CircleImageView ivProfilePic;
    @NonNull
    public final TextView tvTotalCalories;
    @NonNull
    public final TextView tvDynamicFragmentTitle;
    @NonNull
    public final TextView tvPageTitle;
    @NonNull
    public final TextView tvLinkText;
    @NonNull
    public final TextView tvEditProfile;
    @NonNull
    public final TextView tvGiftText;
    @NonNull
    public final TextView tvE;
    @NonNull
    public final TextView tvTotalMiles;
    @NonNull
    public final TextView tvNavLabel;
    @NonNull
    public final TextView tvEmailId;
    @NonNull
    public final TextView tvProfileName;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final CircleImageView ivUserImage;
    @NonNull
    public final TextView tvNotificationCount;
    @NonNull
    public final TextView tvTotalRides;
    @NonNull
    public final TextView tvN;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvUsingApp;
    @NonNull
    public final TextView tvRewards;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvRentals;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvPricing;
    @NonNull
    public final TextView tvMap;
    @NonNull
    public final TextView tvAway;
    @NonNull
    public final TextView tvFaq;
    @NonNull
    public final TextView tvPolicies;
    @NonNull
    public final TextView tvRide;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;

    /**
     * This field is not final and the constructor does not set it, so it stays null until
     * setViewModel runs, and callers of getViewModel must handle null.
     */
    protected NavigationViewModel viewModel;

    /**
     * Parameters are positional and many share a type (dozens of TextViews, eight LinearLayouts).
     * A subclass that passes them out of this order binds the wrong widget with no error.
     */
    protected AbstractNavigationBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView edittextSearch, DuoDrawerLayout drawerLayout, FrameLayout frameLayout, ImageView imgSearchIcon, PhotoView imgTop, ImageView mainLeftDrawerIcon, TextView textOne, ImageView imageThree, ImageView imgRWTop, TextView textTwo, LinearLayout llOne, LinearLayout llTwo, LinearLayout llThree, LinearLayout llFour, LinearLayout llFive, LinearLayout llSix, LinearLayout llSeven, LinearLayout llEight, RippleBackground viewGiftHighlight, RelativeLayout rlCovid19InstructionLayout, RelativeLayout vWH, RelativeLayout viewOverlay, RelativeLayout rlFour, RelativeLayout rlMainWhite, RelativeLayout rlSix, Toolbar toolbar, RelativeLayout rlMainHeader, CircleImageView ivProfilePic, TextView tvTotalCalories, TextView tvDynamicFragmentTitle, TextView tvPageTitle, TextView tvLinkText, TextView tvEditProfile, TextView tvGiftText, TextView tvE, TextView tvTotalMiles, TextView tvNavLabel, TextView tvEmailId, TextView tvProfileName, TextView tvUserName, CircleImageView ivUserImage, TextView tvNotificationCount, TextView tvTotalRides, TextView tvN, TextView tvHelp, TextView tvHome, TextView tvUsingApp, TextView tvRewards, TextView tvSetting, TextView tvRentals, TextView tvBack, TextView tvPricing, TextView tvMap, TextView tvAway, TextView tvFaq, TextView tvPolicies, TextView tvRide, TextView tvLocation, TextView tvName) {
        // ViewDataBinding must be built before the fields are set. localFieldCount tells it how
        // many observable fields to watch, and 0 means none.
        super(bindingComponent, root, localFieldCount);
        this.edittextSearch = edittextSearch;
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.imgSearchIcon = imgSearchIcon;
        this.imgTop = imgTop;
        this.mainLeftDrawerIcon = mainLeftDrawerIcon;
        this.textOne = textOne;
        this.imageThree = imageThree;
        this.imgRWTop = imgRWTop;
        this.textTwo = textTwo;
        this.llOne = llOne;
        this.llTwo = llTwo;
        this.llThree = llThree;
        this.llFour = llFour;
        this.llFive = llFive;
        this.llSix = llSix;
        this.llSeven = llSeven;
        this.llEight = llEight;
        this.viewGiftHighlight = viewGiftHighlight;
        this.rlCovid19InstructionLayout = rlCovid19InstructionLayout;
        this.vWH = vWH;
        this.viewOverlay = viewOverlay;
        this.rlFour = rlFour;
        this.rlMainWhite = rlMainWhite;
        this.rlSix = rlSix;
        this.toolbar = toolbar;
        this.rlMainHeader = rlMainHeader;
        this.ivProfilePic = ivProfilePic;
        this.tvTotalCalories = tvTotalCalories;
        this.tvDynamicFragmentTitle = tvDynamicFragmentTitle;
        this.tvPageTitle = tvPageTitle;
        this.tvLinkText = tvLinkText;
        this.tvEditProfile = tvEditProfile;
        this.tvGiftText = tvGiftText;
        this.tvE = tvE;
        this.tvTotalMiles = tvTotalMiles;
        this.tvNavLabel = tvNavLabel;
        this.tvEmailId = tvEmailId;
        this.tvProfileName = tvProfileName;
        this.tvUserName = tvUserName;
        this.ivUserImage = ivUserImage;
        this.tvNotificationCount = tvNotificationCount;
        this.tvTotalRides = tvTotalRides;
        this.tvN = tvN;
        this.tvHelp = tvHelp;
        this.tvHome = tvHome;
        this.tvUsingApp = tvUsingApp;
        this.tvRewards = tvRewards;
        this.tvSetting = tvSetting;
        this.tvRentals = tvRentals;
        this.tvBack = tvBack;
        this.tvPricing = tvPricing;
        this.tvMap = tvMap;
        this.tvAway = tvAway;
        this.tvFaq = tvFaq;
        this.tvPolicies = tvPolicies;
        this.tvRide = tvRide;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
    }

    /**
     * Returns whatever last reached the viewModel field, or null if nothing has stored a model
     * yet.
     */
    public NavigationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass implements storing the model and any rebind; getViewModel only returns what
     * reaches the viewModel field. The parameter is marked nullable, so implementations must
     * accept null.
     */
    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);
}
