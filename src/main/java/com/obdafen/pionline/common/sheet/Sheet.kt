/*
 * Wraps one Apache POI XSSF worksheet as a cursor-based writer: a current row and column mark
 * where the next value goes. Each writeNumber or writeString call stores one cell there and moves
 * one column right. Every numeric overload is widened to Double, and all writes go through the
 * private setCell, which creates the row if it is absent. Callers position the cursor with setCell
 * or setColumn before writing, because the row never advances on its own.
 */
package com.obdafen.pionline.common.sheet

import org.apache.poi.ss.usermodel.CellType

import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFRow
import org.apache.poi.xssf.usermodel.XSSFSheet

class Sheet(private val sheet: XSSFSheet) {
    private var currentRow: Int = 0
    private var currentColumn: Int = 0

    private fun XSSFSheet.getOrCreateRow(index: Int): XSSFRow {
        var row = getRow(index)
        if (row == null) {
            row = createRow(index)
        }
        return row
    }

    private fun setCell(sheet: XSSFSheet, row: Int, column: Int, value: Double) {
        setCell(sheet, row, column, CellType.NUMERIC, value)
    }

    private fun setCell(sheet: XSSFSheet, row: Int, column: Int, value: String) {
        setCell(sheet, row, column, CellType.STRING, value)
    }

    private fun setCell(sheet: XSSFSheet, row: Int, column: Int, type: CellType, value: Any?) {
        val row = sheet.getOrCreateRow(row)
        // createCell resets any cell already at this column, so writing the same position twice
        // keeps only the last value.
        val cell: XSSFCell = row.createCell(column, type)
        // 20 characters wide (width is given in 1/256 of a character)
        sheet.setColumnWidth(column, 5120)

        // A value of any other type, including null, leaves the typed cell with nothing written
        // into it.
        when (value) {
            is Double -> cell.setCellValue(value)
            is String -> cell.setCellValue(value)
        }
    }

    fun getCell(row: Int, column: Int): String? {
        val cell = sheet.getRow(row)?.getCell(column) ?: return null
        // A numeric cell comes back through Double.toString, so a stored 3 reads as "3.0", while
        // any other type is read as a string.
        return if (cell.cellType == CellType.NUMERIC) cell.numericCellValue.toString() else cell.stringCellValue
    }

    /**
     * The arguments are in column-then-row order, the reverse of the private setCell.
     */
    fun setCell(currentColumn: Int, currentRow: Int) {
        this.currentColumn = currentColumn
        this.currentRow = currentRow
    }

    fun setColumn(currentColumn: Int) {
        this.currentColumn = currentColumn
    }

    fun writeNumber(value: Int) = writeNumber(value.toDouble())

    fun writeNumber(value: Long) = writeNumber(value.toDouble())

    fun writeNumber(value: Double) {
        setCell(sheet, currentRow, currentColumn, value)
        currentColumn++
    }

    /**
     * A null Float writes "?" instead of a number and still advances one column.
     */
    fun writeNumber(value: Float?) = value?.let { writeNumber(value.toDouble()) } ?: writeString("?")

    fun writeString(value: String) {
        setCell(sheet, currentRow, currentColumn, value)
        currentColumn++
    }
}
