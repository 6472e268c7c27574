/*
 * Abstract base for the OTP verification bindings. It exposes the screen's views, including four
 * digit inputs, an on-screen number keyboard and a nested ToolbarBinding, as public final fields.
 * It also holds a SignInPresenter in a bindable field. The constructor forwards root and
 * local-field count to ViewDataBinding and then stores all twenty-six views. Subclasses implement
 * setViewModel, while getViewModel returns whatever was last stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.presenter.SignInPresenter;

public abstract class OtpVerificationBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final EditText emailTokenInput;
  @NonNull
  public final EditText digit1Input;
  @NonNull
  public final EditText digit2Input;
  @NonNull
  public final EditText digit3Input;
  @NonNull
  public final EditText digit4Input;
  @Bindable
  protected SignInPresenter viewModel;
  /**
   * toolbar is a child binding for an included layout, not a plain view. Subclasses must register
   * and refresh it along with this binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  @NonNull
  public final LinearLayout keyboardLayout;
  @NonNull
  public final LinearLayout keyboardBackLayout;
  @NonNull
  public final LinearLayout mainView;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView hideKeyboardText;
  /**
   * The key fields are declared out of numeric order. The order that matters is the constructor's
   * parameter order.
   */
  @NonNull
  public final TextView key8Text;
  @NonNull
  public final TextView key5Text;
  @NonNull
  public final TextView key4Text;
  @NonNull
  public final TextView key9Text;
  @NonNull
  public final TextView key1Text;
  @NonNull
  public final TextView key7Text;
  @NonNull
  public final TextView key6Text;
  @NonNull
  public final TextView key3Text;
  @NonNull
  public final TextView key2Text;
  @NonNull
  public final TextView key0Text;
  @NonNull
  public final TextView keyboardBackText;
  @NonNull
  public final TextView pleaseEnterText;
  @NonNull
  public final TextView pleaseEnterDetailText;
  /**
   * Callers must pass the views in this exact order. Fifteen consecutive TextView parameters share
   * one type, so a shifted argument still compiles but wires the wrong key. For example, the
   * key8Text parameter comes right after hideKeyboardText.
   */
  protected OtpVerificationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton submitButton, CoordinatorLayout coordinatorLayout, EditText emailTokenInput
      , EditText digit1Input, EditText digit2Input, EditText digit3Input, EditText digit4Input
      , ToolbarBinding toolbar, LinearLayout keyboardLayout, LinearLayout keyboardBackLayout
      , LinearLayout mainView, RelativeLayout contentLayout, TextView titleText
      , TextView hideKeyboardText, TextView key8Text, TextView key5Text, TextView key4Text
      , TextView key9Text, TextView key1Text, TextView key7Text, TextView key6Text
      , TextView key3Text, TextView key2Text, TextView key0Text, TextView keyboardBackText
      , TextView pleaseEnterText, TextView pleaseEnterDetailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emailTokenInput = emailTokenInput;
    this.digit1Input = digit1Input;
    this.digit2Input = digit2Input;
    this.digit3Input = digit3Input;
    this.digit4Input = digit4Input;
    this.toolbar = toolbar;
    this.keyboardLayout = keyboardLayout;
    this.keyboardBackLayout = keyboardBackLayout;
    this.mainView = mainView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.hideKeyboardText = hideKeyboardText;
    this.key8Text = key8Text;
    this.key5Text = key5Text;
    this.key4Text = key4Text;
    this.key9Text = key9Text;
    this.key1Text = key1Text;
    this.key7Text = key7Text;
    this.key6Text = key6Text;
    this.key3Text = key3Text;
    this.key2Text = key2Text;
    this.key0Text = key0Text;
    this.keyboardBackText = keyboardBackText;
    this.pleaseEnterText = pleaseEnterText;
    this.pleaseEnterDetailText = pleaseEnterDetailText;
  }
  /**
   * Returns the stored presenter, which is null until setViewModel has been called.
   */
  public SignInPresenter getViewModel() {
    return viewModel;
  }

  /**
   * Implementations decide whether setting the presenter also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SignInPresenter viewModel);
}
