// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String countryCode;
    private final String number;

    PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    /** "+" country code and national number, e.g. "+84912345678". */
    @Override
    public String toString() {
        return "+" + countryCode + number;
    }
}
