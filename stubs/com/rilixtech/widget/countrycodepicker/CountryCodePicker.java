// Stand-in for CountryCodePicker (com.rilixtech:ccp), which no registry here serves. Only the members
// the app calls. It shows the selected country's calling code; a tap opens the list of countries.
// The country codes and the number check come from libphonenumber, as in the library. It starts on
// the country of the device's locale, or the US when libphonenumber does not know that one.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private Country selectedCountry;
    private TextView phoneNumberTextView;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String iso = Locale.getDefault().getCountry();
        if (!phoneNumberUtil.getSupportedRegions().contains(iso)) {
            iso = "US";
        }
        select(country(iso));
        setOnClickListener(v -> showCountryList());
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selectedCountry.phoneCode;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    /** The view holding the number (without the calling code) that isValid() checks. */
    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberTextView = textView;
    }

    /** Whether the registered number is a valid number of the selected country. */
    public boolean isValid() {
        if (phoneNumberTextView == null) {
            return false;
        }
        try {
            return phoneNumberUtil.isValidNumber(
                    phoneNumberUtil.parse(phoneNumberTextView.getText().toString(), selectedCountry.iso));
        } catch (NumberParseException e) {
            return false;
        }
    }

    private Country country(String iso) {
        return new Country(iso, phoneNumberUtil.getCountryCodeForRegion(iso),
                new Locale("", iso).getDisplayCountry());
    }

    private void select(Country country) {
        selectedCountry = country;
        setText(country.iso + " +" + country.phoneCode);
    }

    private void showCountryList() {
        List<Country> countries = new ArrayList<>();
        for (String iso : phoneNumberUtil.getSupportedRegions()) {
            countries.add(country(iso));
        }
        Collections.sort(countries, (a, b) -> a.name.compareTo(b.name));
        String[] rows = new String[countries.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = countries.get(i).name + " (+" + countries.get(i).phoneCode + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(rows, (dialog, which) -> {
                    select(countries.get(which));
                    if (onCountryChangeListener != null) {
                        onCountryChangeListener.onCountrySelected(selectedCountry);
                    }
                })
                .show();
    }
}
