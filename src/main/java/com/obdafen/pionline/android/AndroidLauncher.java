/*
 * Android entry activity for a libGDX game. onCreate installs the logger, builds the Google
 * sign-in client, creates the billing helpers, attaches the rewarded-ad manager and then starts
 * the game. The game receives platform services that include an AdManager whose show and load
 * calls are moved onto the UI thread. The client gets d() on each resume and e() on each pause.
 * Connection failures arrive in K, and results for request codes 1001 and 7 come back through
 * onActivityResult, which either clears signingIn or passes the sign-in result to the registered
 * ResultCallback.
 */
package com.obdafen.pionline.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import ads.RewardedAdManager;

import callbacks.Listener2;
import callbacks.ResultCallback;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.obdafen.pionline.common.utils.logging.LogKt;

import app.core.AdListener;
import app.core.AdManager;
import app.core.GameApp;
import app.core.PlatformServices;

import n2.h_2;

import o1.b_2;
import o1.f_2;
import o1.l_2;

import platform.AndroidLogger;
import platform.BillingHandler;
import platform.PurchaseHelper;

public class AndroidLauncher extends AndroidApplication implements Listener2, f_2.c_2, f_2.b_2 {
    private static final String TAG = "AndroidLauncher";
    private RewardedAdManager activityCallbacks;
    private f_2 apiClient;
    private BillingHandler billingHandler;
    private AdManager gameHandle;
    private PurchaseHelper purchaseHelper;
    private ResultCallback signInListener;
    /**
     * True while a resolution or error dialog started by K is pending; K ignores further failures
     * until dismissing that dialog or a result for request code 1001 clears it.
     */
    private boolean signingIn;

    public AndroidLauncher() {
        this.signingIn = false;
        this.activityCallbacks = new RewardedAdManager();
    }

    private void onErrorDialogDismissed(DialogInterface dialogInterface) {
        resetSigningIn();
    }

    private void showErrorDialog(int errorCode) {
        Log.d(TAG, "showing error dialog");
        Dialog dialog = n1.e_2.q().n(this, errorCode, 1001);
        dialog.show();
        // Dismissing the dialog clears signingIn, so a later connection failure is handled again.
        dialog.setOnDismissListener(dialogInterface -> onErrorDialogDismissed(dialogInterface));
    }

    private void startGame() {
        AndroidApplicationConfiguration androidApplicationConfiguration = new AndroidApplicationConfiguration();
        androidApplicationConfiguration.useImmersiveMode = true;
        // Together with g, b and a below, this requests 8 bits for each colour channel and alpha.
        androidApplicationConfiguration.r = 8;
        androidApplicationConfiguration.g = 8;
        androidApplicationConfiguration.b = 8;
        androidApplicationConfiguration.a = 8;
        this.gameHandle = new AdManager() {
            private void loadAdFromActivity() {
                AndroidLauncher.this.activityCallbacks.loadAd(AndroidLauncher.this);
            }

            private void showAdFromActivity() {
                AndroidLauncher.this.activityCallbacks.showAd(AndroidLauncher.this);
            }

            @Override // app.core.AdManager
            public void setAdListener(AdListener adListener) {
                AndroidLauncher.this.activityCallbacks.setAdListener(adListener);
            }

            @Override // app.core.AdManager
            public void showAd() {
                // Show and load are posted with runOnUiThread, so the ad manager runs them on the
                // UI thread whatever thread the game calls from.
                AndroidLauncher.this.runOnUiThread(() -> showAdFromActivity());
            }

            @Override // app.core.AdManager
            public void loadAd() {
                AndroidLauncher.this.runOnUiThread(() -> loadAdFromActivity());
            }
        };
        // Reads purchaseHelper, so initBilling must have run first or the game receives null.
        initialize(new GameApp(new PlatformServices(this.purchaseHelper, this, this.gameHandle, new Secrets().getkey("com.example.pionline")), Boolean.FALSE, "0.41.555", "203.0.113.10"), androidApplicationConfiguration);
    }

    @Override // o1.f_2.b_2
    public void F0(Bundle bundle) {
        Log.d(TAG, "Google api connected");
    }

    @Override // o1.f_2.c_2
    public void K(n1.b_2 connectionResult) {
        Log.d(TAG, "connection failed");
        if (this.signingIn) {
            return;
        }
        if (connectionResult.j()) {
            try {
                // Set before m() so a failure callback arriving meanwhile returns early; a
                // SendIntentException instead calls apiClient.d() again.
                this.signingIn = true;
                connectionResult.m(this, 1001);
                return;
            } catch (IntentSender.SendIntentException unused) {
                this.apiClient.d();
                return;
            }
        }
        // When j() is false, the dialog for e() is shown and signingIn stays set until it is
        // dismissed.
        showErrorDialog(connectionResult.e());
        this.signingIn = true;
    }

    @Override // o1.f_2.b_2
    public void u0(int i) {
    }

    @Override // callbacks.Listener2
    public void setCallback(ResultCallback resultCallback) {
        this.signInListener = resultCallback;
    }

    @Override // callbacks.Listener2
    public void start() {
        h1.a_2.j.a(this.apiClient).c(new l_2<Status>() {
            @Override // o1.l_2
            public void a(Status status) {
                Log.d(TAG, "access revoked");
            }
        });
    }

    @Override // callbacks.Listener2
    public void stop() {
        // Request code 7 pairs with the branch in onActivityResult that hands the returned intent
        // to handleSignInResult.
        startActivityForResult(h1.a_2.j.b(this.apiClient), 7);
    }

    public void resetSigningIn() {
        this.signingIn = false;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1001) {
            Log.d(TAG, "login error");
            this.signingIn = false;
            // -1 is Activity.RESULT_OK; d() is called again only when neither m() nor l() returns
            // true.
            if (i2 == -1 && !this.apiClient.m() && !this.apiClient.l()) {
                this.apiClient.d();
            }
        }
        if (i == 7) {
            LogKt.logDebug(this, "onActivityResult", "Signed in.");
            handleSignInResult(com.google.android.gms.auth.api.signin.a_2.b(intent));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        com.obdafen.pionline.common.utils.logging.Log.INSTANCE.setLogger(new AndroidLogger());
        initGoogleSignIn();
        initBilling();
        // Runs before startGame, so the ad manager is attached before the game can reach it.
        this.activityCallbacks.attach(this);
        startGame();
    }

    @Override // android.app.Activity
    protected void onPause() {
        this.apiClient.e();
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        this.apiClient.d();
    }

    private void initGoogleSignIn() {
        // onResume and onPause use apiClient unconditionally, so it must be built here in
        // onCreate.
        this.apiClient = new f_2.a_2(this).a(h1.a_2.g, new GoogleSignInOptions.a_2(GoogleSignInOptions.o).b().a()).c(this).b(this).d();
    }

    private void initBilling() {
        PurchaseHelper helper = new PurchaseHelper();
        this.purchaseHelper = helper;
        this.billingHandler = new BillingHandler(this, helper);
    }

    private void handleSignInResult(h_2<GoogleSignInAccount> task) {
        try {
            // A b_2 thrown here reports false with a null value, while success reports true with
            // account.f(); with no callback set, either outcome is dropped.
            GoogleSignInAccount account = task.l(b_2.class);
            ResultCallback resultCallback = this.signInListener;
            if (resultCallback != null) {
                resultCallback.onResult(true, account.f());
            }
        } catch (b_2 unused) {
            ResultCallback resultCallback2 = this.signInListener;
            if (resultCallback2 != null) {
                resultCallback2.onResult(false, null);
            }
        }
    }
}
