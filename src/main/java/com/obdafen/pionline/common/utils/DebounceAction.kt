/*
 * Holds the latest value and passes it to onReceived when a different value replaces it, or when
 * update has counted more than durationSec since the last receive.
 */
package com.obdafen.pionline.common.utils

class DebounceAction<T>(private val durationSec: Float, private val onReceived: (T) -> Unit) {

    private var lastValue: T? = null
    /**
     * Starting at negative infinity keeps update from firing before the first received call, and
     * resetting the timer to it again after a flush stops repeat firing.
     */
    private var timeSinceLastUpdate = Float.NEGATIVE_INFINITY

    fun received(item: T) {
        lastValue?.let {
            if (it != item) {
                onReceived(it)
            }
        }

        lastValue = item
        timeSinceLastUpdate = 0f
    }

    @Suppress("UNCHECKED_CAST")
    fun update(delta: Float) {
        timeSinceLastUpdate += delta

        if (timeSinceLastUpdate > durationSec) {
            onReceived(lastValue as T)
            lastValue = null
            timeSinceLastUpdate = Float.NEGATIVE_INFINITY
        }
    }
}
