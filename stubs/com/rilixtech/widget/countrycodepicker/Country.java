// Stand-in for CountryCodePicker (com.rilixtech:ccp), which no registry here serves: the country a
// CountryCodePicker reports to its OnCountryChangeListener.
package com.rilixtech.widget.countrycodepicker;

public class Country {

    final String iso;
    final int phoneCode;
    final String name;

    Country(String iso, int phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }
}
