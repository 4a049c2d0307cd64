// Stand-in for Play services' ApiException under the obfuscated name AndroidLauncher uses.
package o1;

public class b_2 extends Exception {
    public b_2(int statusCode) {
        super(statusCode + ": sign-in failed");
    }
}
