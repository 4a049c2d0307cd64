/*
 * Forwards each call to Log.logger, silently dropping it while none is set; the JvmName lets Java
 * call these as static methods of LogKt instead of LogKtKt.
 */
@file:JvmName("LogKt")

package com.obdafen.pionline.common.utils.logging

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

/**
 * Two-argument forms for calls made inside a class: the receiver is the caller.
 */
@JvmName("logDebugFromReceiver")
fun Any.logDebug(method: String, message: String) = logDebug(this, method, message)

/**
 * On the JVM the receiver becomes the first parameter, so this needs its own name to avoid
 * clashing with the three-argument logWarning.
 */
@JvmName("logWarningFromReceiver")
fun Any.logWarning(method: String, message: String) = logWarning(this, method, message)
