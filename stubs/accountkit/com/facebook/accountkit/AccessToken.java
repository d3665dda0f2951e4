// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit;

public final class AccessToken {
    private final String accountId;

    AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
