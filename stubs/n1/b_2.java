// Stand-in for Play services' ConnectionResult under the obfuscated name AndroidLauncher uses:
// j() = hasResolution(), m(..) = startResolutionForResult(..), e() = getErrorCode().
package n1;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class b_2 {
    private final int errorCode;
    private final PendingIntent resolution;

    public b_2(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean j() {
        return errorCode != 0 && resolution != null;
    }

    public void m(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (j()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    public int e() {
        return errorCode;
    }
}
