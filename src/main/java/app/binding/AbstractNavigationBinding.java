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
import viewmodel.NavigationViewModel;

/**
 * Base for the navigation binding. It holds 59 views and the NavigationViewModel that subclasses
 * bind them to.
 */
public abstract class AbstractNavigationBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final DuoDrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageMenu;
    @NonNull
    public final PhotoView profilePhoto;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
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
    @NonNull
    public final RippleBackground rippleBackground;
    @NonNull
    public final RelativeLayout rlOne;
    @NonNull
    public final RelativeLayout rlTwo;
    @NonNull
    public final RelativeLayout rlThree;
    @NonNull
    public final RelativeLayout rlFour;
    @NonNull
    public final RelativeLayout rlFive;
    @NonNull
    public final RelativeLayout rlSix;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout rlSeven;
    @NonNull
    public final CircleImageView profileImageSmall;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView tvA;
    @NonNull
    public final TextView tvB;
    @NonNull
    public final TextView tvC;
    @NonNull
    public final TextView tvD;
    @NonNull
    public final TextView tvE;
    @NonNull
    public final TextView tvF;
    @NonNull
    public final TextView tvG;
    @NonNull
    public final TextView tvH;
    @NonNull
    public final TextView tvI;
    @NonNull
    public final TextView tvJ;
    @NonNull
    public final CircleImageView profileImageLarge;
    @NonNull
    public final TextView tvL;
    @NonNull
    public final TextView tvM;
    @NonNull
    public final TextView tvN;
    @NonNull
    public final TextView tvO;
    @NonNull
    public final TextView tvP;
    @NonNull
    public final TextView tvQ;
    @NonNull
    public final TextView tvR;
    @NonNull
    public final TextView tvS;
    @NonNull
    public final TextView tvT;
    @NonNull
    public final TextView tvU;
    @NonNull
    public final TextView tvV;
    @NonNull
    public final TextView tvW;
    @NonNull
    public final TextView tvX;
    @NonNull
    public final TextView tvY;
    @NonNull
    public final TextView tvZ;
    @NonNull
    public final TextView tvAa;
    @NonNull
    public final TextView tvBb;
    @NonNull
    public final TextView tvCc;

    /**
     * Only subclasses assign this field; nothing in this class sets it.
     */
    protected NavigationViewModel viewModel;

    protected AbstractNavigationBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView searchInput, DuoDrawerLayout drawerLayout, FrameLayout frameLayout, ImageView imageMenu, PhotoView profilePhoto, ImageView imageTwo, TextView textOne, ImageView imageThree, ImageView imageFour, TextView textTwo, LinearLayout llOne, LinearLayout llTwo, LinearLayout llThree, LinearLayout llFour, LinearLayout llFive, LinearLayout llSix, LinearLayout llSeven, LinearLayout llEight, RippleBackground rippleBackground, RelativeLayout rlOne, RelativeLayout rlTwo, RelativeLayout rlThree, RelativeLayout rlFour, RelativeLayout rlFive, RelativeLayout rlSix, Toolbar toolbar, RelativeLayout rlSeven, CircleImageView profileImageSmall, TextView textThree, TextView textFour, TextView tvA, TextView tvB, TextView tvC, TextView tvD, TextView tvE, TextView tvF, TextView tvG, TextView tvH, TextView tvI, TextView tvJ, CircleImageView profileImageLarge, TextView tvL, TextView tvM, TextView tvN, TextView tvO, TextView tvP, TextView tvQ, TextView tvR, TextView tvS, TextView tvT, TextView tvU, TextView tvV, TextView tvW, TextView tvX, TextView tvY, TextView tvZ, TextView tvAa, TextView tvBb, TextView tvCc) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.imageMenu = imageMenu;
        this.profilePhoto = profilePhoto;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.textTwo = textTwo;
        this.llOne = llOne;
        this.llTwo = llTwo;
        this.llThree = llThree;
        this.llFour = llFour;
        this.llFive = llFive;
        this.llSix = llSix;
        this.llSeven = llSeven;
        this.llEight = llEight;
        this.rippleBackground = rippleBackground;
        this.rlOne = rlOne;
        this.rlTwo = rlTwo;
        this.rlThree = rlThree;
        this.rlFour = rlFour;
        this.rlFive = rlFive;
        this.rlSix = rlSix;
        this.toolbar = toolbar;
        this.rlSeven = rlSeven;
        this.profileImageSmall = profileImageSmall;
        this.textThree = textThree;
        this.textFour = textFour;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.tvD = tvD;
        this.tvE = tvE;
        this.tvF = tvF;
        this.tvG = tvG;
        this.tvH = tvH;
        this.tvI = tvI;
        this.tvJ = tvJ;
        this.profileImageLarge = profileImageLarge;
        this.tvL = tvL;
        this.tvM = tvM;
        this.tvN = tvN;
        this.tvO = tvO;
        this.tvP = tvP;
        this.tvQ = tvQ;
        this.tvR = tvR;
        this.tvS = tvS;
        this.tvT = tvT;
        this.tvU = tvU;
        this.tvV = tvV;
        this.tvW = tvW;
        this.tvX = tvX;
        this.tvY = tvY;
        this.tvZ = tvZ;
        this.tvAa = tvAa;
        this.tvBb = tvBb;
        this.tvCc = tvCc;
    }

    public NavigationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Null is allowed. The implementation decides what a null model means for the bound views.
     */
    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);
}
