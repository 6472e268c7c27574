/*
 * Holds final references to a phone-entry screen. It has an included toolbar binding, a country
 * code picker, a number field, a verify button, and an on-screen keypad in llKeyboard made of ten
 * digit texts plus two further key texts. The toolbar is a ToolbarBinding rather than a plain
 * view, so its own views are reached through includedToolbar. PhoneNumberBindingImpl fills every
 * field through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class PhoneNumberBinding2 extends ViewDataBinding {
    public final AppCompatButton btnVerify;
    public final CountryCodePicker countryCodePicker;
    public final EditText edtMobileNumber;
    /**
     * This is a child binding, not a View. A subclass must register it with setContainedBinding
     * and forward invalidation and execution to it, as PhoneNumberBindingImpl does.
     */
    public final ToolbarBinding includedToolbar;
    public final LinearLayout llKeyboard;
    public final TextView tvHideKeyboard;
    public final TextView tvKeyEight;
    public final TextView tvKeyFive;
    public final TextView tvKeyFour;
    public final TextView tvKeyNine;
    public final TextView tvKeyOne;
    public final TextView tvKeySeven;
    public final TextView tvKeySix;
    public final TextView tvKeyThree;
    public final TextView tvKeyTwo;
    public final TextView tvKeyZero;
    public final TextView tvKeyboardBack;
    public final TextView tvPleaseEnter;

    /**
     * The digit keys arrive in alphabetical order of their names (Eight, Five, Four, Nine, One and
     * so on), not in numeric order. A subclass must match this order exactly: they are all
     * TextViews, so a swap still compiles.
     */
    protected PhoneNumberBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton
            btnVerify, CountryCodePicker countryCodePicker, EditText edtMobileNumber, ToolbarBinding
                                            includedToolbar, LinearLayout llKeyboard, TextView tvHideKeyboard,
                                  TextView tvKeyEight, TextView tvKeyFive, TextView tvKeyFour, TextView tvKeyNine,
                                  TextView tvKeyOne, TextView tvKeySeven, TextView tvKeySix, TextView tvKeyThree,
                                  TextView tvKeyTwo, TextView tvKeyZero, TextView tvKeyboardBack, TextView
                                          tvPleaseEnter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerify = btnVerify;
        this.countryCodePicker = countryCodePicker;
        this.edtMobileNumber = edtMobileNumber;
        this.includedToolbar = includedToolbar;
        this.llKeyboard = llKeyboard;
        this.tvHideKeyboard = tvHideKeyboard;
        this.tvKeyEight = tvKeyEight;
        this.tvKeyFive = tvKeyFive;
        this.tvKeyFour = tvKeyFour;
        this.tvKeyNine = tvKeyNine;
        this.tvKeyOne = tvKeyOne;
        this.tvKeySeven = tvKeySeven;
        this.tvKeySix = tvKeySix;
        this.tvKeyThree = tvKeyThree;
        this.tvKeyTwo = tvKeyTwo;
        this.tvKeyZero = tvKeyZero;
        this.tvKeyboardBack = tvKeyboardBack;
        this.tvPleaseEnter = tvPleaseEnter;
    }

}
