/*
 * Sink contract: each call carries the calling object, a method label and text, and errors may add
 * a throwable.
 */
package com.obdafen.pionline.common.utils.logging

interface Logger {
    fun logWarning(caller: Any, method: String, message: String)
    fun logError(caller: Any, method: String, message: String, exception: Throwable)
    fun logError(caller: Any, method: String, message: String)
    fun logDebug(caller: Any, method: String, message: String)
}
