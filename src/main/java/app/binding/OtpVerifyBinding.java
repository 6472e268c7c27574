/*
 * Keeps final references to the views of a code-entry screen. These are a top bar with back,
 * title, logo and skip items, two prompt texts, an OtpView, four separate EditTexts, a verify
 * button and one more text below. No bindable variable is declared. OtpVerifyBindingImpl looks the
 * views up and passes them into the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.priratix.custome.otpview.OtpView;

public abstract class OtpVerifyBinding extends ViewDataBinding {
    public final AppCompatButton btnVerify;
    public final EditText et1;
    public final EditText et2;
    public final EditText et3;
    public final EditText et4;
    public final ImageView imgCenterLogo;
    public final OtpView otpView;
    public final RelativeLayout rlTopBar;
    public final TextView tvBack;
    public final TextView tvCenterTitle;
    public final TextView tvDidnTReceiveOtp;
    public final TextView tvPleaseEnter;
    public final TextView tvPleaseEnterText;
    public final TextView tvSkip;

    /**
     * The three leading arguments are handed to ViewDataBinding, and the remaining views are
     * stored by position. If a caller swaps two arguments of the same type, such as et1 and et2,
     * the code compiles but the wrong field is filled.
     */
    protected OtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnVerify,
                               EditText et1, EditText et2, EditText et3, EditText et4, ImageView imgCenterLogo,
                               OtpView otpView, RelativeLayout rlTopBar, TextView tvBack, TextView tvCenterTitle,
                               TextView tvDidnTReceiveOtp, TextView tvPleaseEnter, TextView tvPleaseEnterText,
                               TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerify = btnVerify;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.imgCenterLogo = imgCenterLogo;
        this.otpView = otpView;
        this.rlTopBar = rlTopBar;
        this.tvBack = tvBack;
        this.tvCenterTitle = tvCenterTitle;
        this.tvDidnTReceiveOtp = tvDidnTReceiveOtp;
        this.tvPleaseEnter = tvPleaseEnter;
        this.tvPleaseEnterText = tvPleaseEnterText;
        this.tvSkip = tvSkip;
    }

}
