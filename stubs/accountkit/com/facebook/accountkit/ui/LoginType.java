// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
