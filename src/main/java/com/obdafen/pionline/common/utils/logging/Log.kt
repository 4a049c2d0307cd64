/*
 * While null, every top-level log helper silently does nothing.
 */
package com.obdafen.pionline.common.utils.logging

object Log {
    var logger: Logger? = null
}
