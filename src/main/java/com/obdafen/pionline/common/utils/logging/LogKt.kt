@file:JvmName("LogKt")

package com.obdafen.pionline.common.utils.logging

/**
 * These top-level functions are reached from Java as LogKt methods, and each does nothing until
 * Log.logger is set.
 */
fun logWarning(caller: Any, method: String, message: String) {
    Log.logger?.logWarning(caller, method, message)
}

fun logError(caller: Any, method: String, message: String, exception: Throwable) {
    Log.logger?.logError(caller, method, message, exception)
}

fun logError(caller: Any, method: String, message: String) {
    Log.logger?.logError(caller, method, message)
}

fun logDebug(caller: Any, method: String, message: String) {
    Log.logger?.logDebug(caller, method, message)
}
