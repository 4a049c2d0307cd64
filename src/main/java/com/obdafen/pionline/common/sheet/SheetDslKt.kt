/*
 * Loads a workbook from the file, or starts a new one when the file is null or empty, then lets
 * init fill its first sheet and returns it for the caller to write and close.
 */
package com.obdafen.pionline.common.sheet

import java.io.File

import org.apache.poi.xssf.usermodel.XSSFWorkbook

fun sheet(file: File?, init: Sheet.() -> Unit): Workbook {
    val workbook: XSSFWorkbook = if (file == null || file.length() <= 0) {
        XSSFWorkbook()
    } else {
        XSSFWorkbook(file)
    }
    val sheet = if (workbook.getNumberOfSheets() > 0) workbook.getSheetAt(0) else workbook.createSheet()
    val sheetWrapper = Sheet(sheet)
    sheetWrapper.init()

    return XssfWorkBook(workbook)
}
