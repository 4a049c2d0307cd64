/*
 * Adapts a POI XSSFWorkbook to the Workbook interface by passing write and close straight through.
 */
package com.obdafen.pionline.common.sheet

import java.io.OutputStream

import org.apache.poi.xssf.usermodel.XSSFWorkbook

class XssfWorkBook(private val workBook: XSSFWorkbook) : Workbook {
    override fun write(outputStream: OutputStream) = workBook.write(outputStream)

    override fun close() = workBook.close()
}
