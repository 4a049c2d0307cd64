// Stand-in for Play services' GoogleSignInAccount: f() answers the account's stable key, the value
// AndroidLauncher hands to the game as the login key.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String f() {
        return id;
    }
}
