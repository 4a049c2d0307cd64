/*
 * Pins AmountFormatter's output for rounding, thousands suffixes, time units and percentages. It
 * also checks that Container returns its non-null items in insertion order and is empty once read.
 */
package com.obdafen.pionline.common.utils

import com.obdafen.pionline.common.utils.AmountFormatter.Companion.toPercent
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatterAndContainerTest {

    private val formatter = AmountFormatter()

    @Test
    fun formatsAmountsTimesAndPercentages() {
        assertEquals("2", formatter.format(1.6f))
        assertEquals("123456789", formatter.format(123456789))
        assertEquals("9000", formatter.formatBigNumber(9000))
        assertEquals("25k", formatter.formatBigNumber(25000))
        assertEquals("30kk", formatter.formatBigNumber(30_000_000L))
        // 90000 seconds is 25 hours and prints as 1d, and 3599 is just under an hour and prints as
        // 59m, so only the largest whole unit is shown.
        assertEquals("1d", formatter.formatTime(90000))
        assertEquals("59m", formatter.formatTime(3599))
        assertEquals("45s", formatter.formatTime(45))
        assertEquals("1.5", formatter.getDecimal(1.5f))
        assertEquals("12.34%", 0.1234f.toPercent())
        assertEquals("50.0%", AmountFormatter.toPercent(0.5f))
    }

    @Test
    fun containerHandsOutPacketsOnceInOrderAndDropsNulls() {
        val container = Container<String>()
        container.put("a")
        container.put(null)
        container.put("b")
        assertEquals(listOf("a", "b"), container.getPacketsAndClearContainer())
        assertEquals(emptyList<String>(), container.getPacketsAndClearContainer())
    }
}
