// Stand-in for Play services' ResultCallback<R> under the obfuscated name AndroidLauncher uses:
// a(result) = onResult(result).
package o1;

public interface l_2<R> {
    void a(R result);
}
