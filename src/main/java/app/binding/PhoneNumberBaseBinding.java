/*
 * Holds the submit button, country picker and number input of a phone-entry screen, plus an
 * OtpPresenter that a concrete binding sets through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import app.login.presenter.OtpPresenter;

public abstract class PhoneNumberBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton mSubmitButton;
    @NonNull
    public final CountryCodePicker mCountryPicker;
    @NonNull
    public final EditText mMobileInput;
    /**
     * Written only by the subclass setter. No getter is declared on this type, so outside code
     * cannot read the model back through it.
     */
    @Bindable
    protected OtpPresenter mModel;

    protected PhoneNumberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton mSubmitButton
        , CountryCodePicker mCountryPicker
        , EditText mMobileInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSubmitButton = mSubmitButton;
        this.mCountryPicker = mCountryPicker;
        this.mMobileInput = mMobileInput;
    }

    /**
     * Null is accepted; PhoneNumberBinding stores the value and requests a rebind.
     */
    public abstract void setModel(@Nullable OtpPresenter model);

}
