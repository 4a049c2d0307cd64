// Stand-in for Play services' Task under the obfuscated name AndroidLauncher uses: l(Class) =
// getResult(Class), which throws the task's failure when it is of the given type.
package n2;

public class h_2<T> {
    private final T result;
    private final Exception failure;

    public h_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> T l(Class<X> failureType) throws X {
        if (failure != null) {
            if (failureType.isInstance(failure)) {
                throw failureType.cast(failure);
            }
            // Play services' Task throws RuntimeExecutionException for such other failures, not
            // IllegalStateException.
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
