// Stand-in for Play services' Auth under the obfuscated names AndroidLauncher uses: g =
// GOOGLE_SIGN_IN_API (only handed to the client builder), j = GoogleSignInApi with a(client) =
// revokeAccess(client) and b(client) = getSignInIntent(client). The sign-in intent opens the
// stand-in sign-in activity (SignInHubActivity); revoking forgets the signed-in account there and
// answers later on the main thread.
package h1;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import o1.f_2;
import o1.l_2;

public final class a_2 {
    public static final Object g = new Object();
    public static final SignInApi j = new SignInApi();

    private a_2() {
    }

    public static final class SignInApi {
        /**
         * The client goes unused and nothing is revoked with Google, and every call succeeds with
         * status code 0.
         */
        public PendingResult<Status> a(f_2 client) {
            SignInHubActivity.signedInAccount = null;
            return new PendingResult<>(new Status(0));
        }

        public Intent b(f_2 client) {
            return new Intent(SignInHubActivity.ACTION_SIGN_IN).setClassName("com.example.pionline", SignInHubActivity.class.getName());
        }
    }

    public static final class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        public void c(l_2<R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
        }
    }
}
