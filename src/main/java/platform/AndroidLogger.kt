/*
 * Adapts the game's Logger calls to android.util.Log one to one: warning, debug and both error
 * forms. Each message is "method: message" under a tag taken from the caller's class.
 */
package platform

import android.util.Log
import com.obdafen.pionline.common.utils.logging.Logger

/**
 * The game's Logger on Android: each call goes to android.util.Log, tagged with the caller's class
 * name and prefixed with the calling method.
 */
class AndroidLogger : Logger {
    /**
     * Java gives anonymous classes an empty simple name, so these fall back to the full class
     * name.
     */
    private fun tag(caller: Any): String = caller.javaClass.simpleName.ifEmpty { caller.javaClass.name }

    override fun logWarning(caller: Any, method: String, message: String) {
        Log.w(tag(caller), "$method: $message")
    }

    override fun logError(caller: Any, method: String, message: String, exception: Throwable) {
        Log.e(tag(caller), "$method: $message", exception)
    }

    override fun logError(caller: Any, method: String, message: String) {
        Log.e(tag(caller), "$method: $message")
    }

    override fun logDebug(caller: Any, method: String, message: String) {
        Log.d(tag(caller), "$method: $message")
    }
}
