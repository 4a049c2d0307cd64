/*
 * Adds a suppressed exception through Throwable.addSuppressed when the Android SDK level is at
 * least 19. It does the same when no SDK level can be read. Otherwise it uses the Suppressor
 * fallback.
 */
package util.compat

public open class SafeSuppressor : Suppressor() {
    // Android SDK level read reflectively; null when unavailable or not positive.
    private object SdkVersion {
        @JvmField
        val sdkInt: Int? =
            runCatching {
                val cls = Class.forName("android.os.Build\$VERSION")
                val f = cls.getField("SDK_INT")
                (f.get(null) as? Int)
            }.getOrNull().takeIf { it != null && it > 0 }
    }

    /**
     * An unknown level counts as supported, so runtimes other than Android use the built-in call.
     */
    private fun isSdkAtLeast(version: Int): Boolean =
        SdkVersion.sdkInt?.let { it >= version } ?: true

    public override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
