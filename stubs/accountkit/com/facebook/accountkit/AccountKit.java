// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit;

import java.util.UUID;

public final class AccountKit {
    private static Account currentAccount;

    private AccountKit() {
    }

    /** Signs in the Vietnamese number given by its 9 national digits; its account id stays the same. */
    public static AccountKitLoginResult logInWithPhone(String nationalDigits) {
        PhoneNumber phoneNumber = new PhoneNumber("84", nationalDigits);
        String id = UUID.nameUUIDFromBytes(phoneNumber.toString().getBytes()).toString();
        currentAccount = new Account(id, phoneNumber);
        return new AccountKitLoginResult(new AccessToken(id), false);
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        }
    }
}
