// Stand-in for kotlin-stdlib's internal kotlin.internal.PlatformImplementations.addSuppressed: adds the
// exception through Throwable.addSuppressed when the platform has that method, else does nothing.
package util.compat

public open class Suppressor {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
        method?.invoke(cause, exception)
    }
}
