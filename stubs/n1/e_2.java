// Stand-in for Google Play services' availability service (GoogleApiAvailability) under the
// obfuscated name AndroidLauncher uses: q() = getInstance(), n(..) = getErrorDialog(..).
// The dialog tells that Play services can't be used and, as the real one, is the caller's to show.
package n1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * requestCode is ignored, while GoogleApiAvailability starts the dialog's resolution activity with
 * it.
 */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 q() {
        return INSTANCE;
    }

    public Dialog n(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
