/*
 * Buffers non-null items under a lock on the list. The get method returns a copy of the list and
 * empties the buffer in one locked step.
 */
package com.obdafen.pionline.common.utils

class Container<T> {
    private val content = arrayListOf<T>()

    fun getPacketsAndClearContainer(): List<T> = synchronized(content) {
        ArrayList(content).also {
            content.clear()
        }
    }

    fun put(packet: T?): Unit = synchronized(content) {
        packet?.let {
            content.add(it)
        }
    }
}
