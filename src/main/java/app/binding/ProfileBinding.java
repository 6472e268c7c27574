/*
 * Holds the views of a profile-style layout for Android data binding, together with a
 * SocialSignInPresenter. A subclass passes views that are already resolved to the protected
 * constructor. The constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding and stores each view in a public final field, so callers reach views directly
 * without lookups. The presenter lives in the protected viewModel field and getViewModel reads it
 * back. Storing the presenter is left to each subclass through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.priratix.custome.utils.CircleImageView;

import app.login.presenter.SocialSignInPresenter;

public abstract class ProfileBinding extends ViewDataBinding {

    public final CardView leftCard;
    public final CardView rightCard;
    public final MaterialCheckBox termsCheckBox;

    public final CoordinatorLayout rootCoordinator;
    public final ImageView leftImage;
    public final CircleImageView profileImage;
    public final ImageView topImage;
    public final ImageView bottomImage;

    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout extraLayout;
    public final RelativeLayout actionLayout;
    public final RelativeLayout summaryLayout;

    // text fields
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView statusText;

    /**
     * Starts null, so getViewModel returns null until something assigns this field, normally a
     * subclass's setViewModel.
     */
    protected SocialSignInPresenter viewModel;

    /**
     * Arguments are positional, and several share a type: six RelativeLayouts, five TextViews and
     * two CardViews. A subclass that swaps two of them still compiles, but binds the wrong view to
     * each field, so the order here is a contract with every subclass.
     */
    protected ProfileBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView leftCard,
            CardView rightCard,
            MaterialCheckBox termsCheckBox,
            CoordinatorLayout rootCoordinator,

            ImageView leftImage,
            CircleImageView profileImage,
            ImageView topImage,
            ImageView bottomImage,

            LinearLayout contentLayout,
            RelativeLayout headerLayout,
            RelativeLayout bodyLayout,
            RelativeLayout footerLayout,
            RelativeLayout extraLayout,
            RelativeLayout actionLayout, RelativeLayout summaryLayout,

            // text fields
            TextView nameText,
            TextView emailText,
            TextView phoneText,
            TextView addressText,
            TextView statusText
    ) {
        // localFieldCount passes straight through; the base class uses it to size its tracking of
        // observable local fields.
        super(bindingComponent, root, localFieldCount);

        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.termsCheckBox = termsCheckBox;
        this.rootCoordinator = rootCoordinator;

        this.leftImage = leftImage;
        this.profileImage = profileImage;
        this.topImage = topImage;
        this.bottomImage = bottomImage;

        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.extraLayout = extraLayout;
        this.actionLayout = actionLayout;
        this.summaryLayout = summaryLayout;

        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
    }

    /**
     * Returns the stored reference as is, with no rebind; it is null if no presenter has been
     * stored.
     */
    public SocialSignInPresenter getViewModel() {
        return viewModel;
    }

    /**
     * Each subclass decides how the presenter is stored and whether storing it requests a rebind.
     */
    public abstract void setViewModel(SocialSignInPresenter viewModel);
}
