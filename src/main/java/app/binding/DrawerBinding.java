/*
 * Holds final references to the views of a screen with an action button, a round profile image, a
 * header layout, a title and a subtitle text, five labels, and a protected SignInPresenter slot. A
 * concrete subclass hands every view to the constructor once and must implement setViewModel.
 * getViewModel only reads the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.priratix.custome.utils.CircleImageView;

import app.login.presenter.SignInPresenter;

public abstract class DrawerBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final CoordinatorLayout rootLayout;
    public final CircleImageView profileImage;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Nothing in this class assigns it. getViewModel returns whatever a subclass last stored here,
     * or null if none has.
     */
    protected SignInPresenter mViewModel;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order. Several
     * share the TextView type, so swapping two of them still compiles but fills the wrong fields.
     * The first three arguments go straight to ViewDataBinding.
     */
    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton
            actionButton, CoordinatorLayout rootLayout, CircleImageView profileImage, RelativeLayout headerLayout,
                            TextView titleText, TextView subtitleText, TextView labelOne, TextView labelTwo, TextView
                                    labelThree, TextView labelFour, TextView labelFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public SignInPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * This class only declares the setter. How a stored presenter affects the views is left to
     * each concrete subclass.
     */
    public abstract void setViewModel(SignInPresenter viewModel);

}
