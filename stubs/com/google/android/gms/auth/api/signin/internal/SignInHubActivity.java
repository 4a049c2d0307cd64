// Stand-in for Play services' sign-in activity, the one the sign-in intent (h1.a_2.j.b) opens.
// There is no account chooser: it signs in with the account already signed in, else the account
// given by the setting game.account (system property, else environment variable GAME_ACCOUNT), and
// finishes with RESULT_OK and that account; without one it finishes with RESULT_CANCELED and status
// 12501 (sign-in cancelled). Revoking access (h1.a_2.j.a) forgets the signed-in account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    public static final int STATUS_CANCELLED = 12501;

    public static String signedInAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = signedInAccount;
        if (account == null) {
            account = System.getProperty("game.account", System.getenv("GAME_ACCOUNT"));
        }
        if (account != null && !account.isEmpty()) {
            signedInAccount = account;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, STATUS_CANCELLED));
        }
        finish();
    }
}
