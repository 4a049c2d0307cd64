// Stand-in for Play services' GoogleApiClient under the obfuscated names AndroidLauncher uses:
// d() = connect(), e() = disconnect(), m() = isConnected(), l() = isConnecting(); nested b_2 =
// ConnectionCallbacks (F0 = onConnected, u0 = onConnectionSuspended), c_2 = OnConnectionFailedListener
// (K = onConnectionFailed), a_2 = Builder. Connecting answers later on the main thread, as the real
// client does: connected, or failed with the error code given by the setting game.playServicesError
// (system property, else environment variable GAME_PLAY_SERVICES_ERROR), with no resolution.
package o1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public abstract class f_2 {
    public abstract void d();

    public abstract void e();

    public abstract boolean m();

    public abstract boolean l();

    public interface b_2 {
        void F0(android.os.Bundle bundle);

        /**
         * This client never calls u0, while real clients call onConnectionSuspended when their
         * Play services connection drops.
         */
        void u0(int cause);
    }

    public interface c_2 {
        void K(n1.b_2 connectionResult);
    }

    public static class a_2 {
        private b_2 connectionCallbacks;
        private c_2 failedListener;

        /**
         * The context is ignored, while the real Builder needs it to reach Play services.
         */
        public a_2(Context context) {
        }

        /**
         * The API and options are ignored, while the real Builder adds them, and its build fails
         * without one.
         */
        public a_2 a(Object api, GoogleSignInOptions options) {
            return this;
        }

        public a_2 c(c_2 listener) {
            this.failedListener = listener;
            return this;
        }

        public a_2 b(b_2 callbacks) {
            this.connectionCallbacks = callbacks;
            return this;
        }

        public f_2 d() {
            return new Client(connectionCallbacks, failedListener);
        }
    }

    private static final class Client extends f_2 {
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private final b_2 connectionCallbacks;
        private final c_2 failedListener;
        private boolean connected;
        private boolean connecting;

        Client(b_2 connectionCallbacks, c_2 failedListener) {
            this.connectionCallbacks = connectionCallbacks;
            this.failedListener = failedListener;
        }

        private static int playServicesError() {
            String value = System.getProperty("game.playServicesError", System.getenv("GAME_PLAY_SERVICES_ERROR"));
            return value == null ? 0 : Integer.parseInt(value.trim());
        }

        @Override
        public void d() {
            if (connected || connecting) {
                return;
            }
            connecting = true;
            mainThread.post(() -> {
                if (!connecting) {
                    return;
                }
                connecting = false;
                int error = playServicesError();
                if (error == 0) {
                    connected = true;
                    if (connectionCallbacks != null) {
                        connectionCallbacks.F0(null);
                    }
                } else if (failedListener != null) {
                    failedListener.K(new n1.b_2(error, null));
                }
            });
        }

        @Override
        public void e() {
            connected = false;
            connecting = false;
        }

        @Override
        public boolean m() {
            return connected;
        }

        @Override
        public boolean l() {
            return connecting;
        }
    }
}
