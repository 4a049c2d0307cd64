// Stand-in for Play services' GoogleSignIn under the obfuscated name AndroidLauncher uses:
// b(data) = getSignedInAccountFromIntent(data). It reads the result of the stand-in sign-in activity
// (SignInHubActivity): the account, or else a failure with the activity's status code (12501,
// sign-in cancelled, when there is no result at all).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import n2.h_2;

public final class a_2 {
    private a_2() {
    }

    public static h_2<GoogleSignInAccount> b(Intent data) {
        String account = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (account != null) {
            return new h_2<>(new GoogleSignInAccount(account), null);
        }
        int status = data == null ? SignInHubActivity.STATUS_CANCELLED
                : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, SignInHubActivity.STATUS_CANCELLED);
        return new h_2<>(null, new o1.b_2(status));
    }
}
