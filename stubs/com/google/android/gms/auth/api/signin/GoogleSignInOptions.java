// Stand-in for Play services' GoogleSignInOptions under the obfuscated names AndroidLauncher uses:
// o = DEFAULT_SIGN_IN; nested a_2 = Builder, b() = requestEmail(), a() = build().
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions o = new GoogleSignInOptions(false);

    /**
     * Only the email flag is kept, not the library's scopes or ID request.
     */
    private final boolean requestsEmail;

    private GoogleSignInOptions(boolean requestsEmail) {
        this.requestsEmail = requestsEmail;
    }

    public static final class a_2 {
        private boolean requestsEmail;

        public a_2(GoogleSignInOptions options) {
            this.requestsEmail = options.requestsEmail;
        }

        public a_2 b() {
            this.requestsEmail = true;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(requestsEmail);
        }
    }
}
