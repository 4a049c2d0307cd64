/*
 * Minimal interface for writing a workbook to a stream and then releasing it.
 */
package com.obdafen.pionline.common.sheet

import java.io.OutputStream

interface Workbook {
    fun write(outputStream: OutputStream)
    fun close()
}
