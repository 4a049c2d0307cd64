/*
 * Builds a workbook with the sheet DSL, writes it to a temporary .xlsx file and reads it back with
 * Apache POI. As the assertions require, setCell(1, 2) puts the cursor at column 1 of row 2, and
 * each writeString moves one column right, so the two strings land in cells 1 and 2.
 */
package com.obdafen.pionline.common.sheet

import java.io.File
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Test

class SheetTest {

    @Test
    fun writesAWorkbookThatPoiReadsBack() {
        val file = File.createTempFile("sheet", ".xlsx").apply { deleteOnExit() }
        val workbook = sheet(null) {
            setCell(1, 2)
            writeString("name")
            writeString("level")
        }
        file.outputStream().use { workbook.write(it) }
        workbook.close()
        XSSFWorkbook(file).use {
            val row = it.getSheetAt(0).getRow(2)
            assertEquals("name", row.getCell(1).stringCellValue)
            assertEquals("level", row.getCell(2).stringCellValue)
        }
    }
}
