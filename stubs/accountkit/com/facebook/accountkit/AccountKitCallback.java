// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
