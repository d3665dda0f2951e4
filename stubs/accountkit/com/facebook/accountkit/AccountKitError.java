// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit;

public final class AccountKitError {
    public enum Type {
        LOGIN_INVALIDATED("No phone number has been signed in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + errorType + ": " + errorType.getMessage();
    }
}
