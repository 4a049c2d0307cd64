/*
 * Turns numbers into short display strings: whole amounts, compact big numbers with k suffixes,
 * percentages and coarse durations. The companion keeps one shared instance that backs the
 * Float.toPercent extension.
 */
package com.obdafen.pionline.common.utils

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

class AmountFormatter {

    private val formatter = DecimalFormat("#")
    private val decimalFormat = DecimalFormat("#.###")

    fun format(value: Float) : String = formatter.format(value.roundToInt())

    fun format(value: Int) : String = formatter.format(value)

    fun formatBigNumber(value: Float): String {
        var divider = 10000f
        var suffix = ""

        // Each pass multiplies divider by 1000 and adds a k, so values are scaled down only once
        // they exceed 10000: 25000 gives divider 10000000 and prints 25000/1000 = "25k", while
        // 9000 and 10000 print unchanged.
        while (value / divider > 1f) {
            divider *= 1000f
            suffix += "k"
        }

        return (value / (divider / 10000f)).roundToInt().toString() + suffix
    }

    fun formatBigNumber(value: Int): String {
        return formatBigNumber(value.toFloat())
    }

    fun formatBigNumber(value: Long): String {
        return formatBigNumber(value.toFloat())
    }

    /**
     * Converts a fraction to a percent with at most two decimals, so 0.1234 becomes 1234 after
     * rounding and then 12.34.
     */
    fun formatPercentage(value: Float): Float = (value * 10000).roundToInt() / 100f

    /**
     * Prints only the largest whole unit present, truncated: 90000 seconds is one full day and
     * prints "1d", and 3599 seconds prints "59m".
     */
    fun formatTime(timeSeconds: Long): String {
        val time = timeSeconds
        val days = TimeUnit.SECONDS.toDays(time)
        val hours = TimeUnit.SECONDS.toHours(time)
        val minutes = TimeUnit.SECONDS.toMinutes(time)
        val seconds = TimeUnit.SECONDS.toSeconds(time)

        return when {
            days > 0 -> "$days${'d'}"
            hours > 0 -> "$hours${'h'}"
            minutes > 0 -> "$minutes${'m'}"
            else -> "${seconds}s"
        }
    }

    fun formatTime(timeSeconds: Int): String {
        return formatTime(timeSeconds.toLong())
    }

    fun getDecimal(value: Float): String {
        return decimalFormat.format(value)
    }

    companion object {

        private  val amountFormatter = AmountFormatter()

        /**
         * Appends a percent sign to formatPercentage, so 0.5f gives "50.0%".
         */
        fun Float.toPercent() = "${amountFormatter.formatPercentage(this)}%"

        /**
         * The distinct JVM name keeps this plain-argument form from clashing with the extension,
         * which compiles to the same toPercent(float) signature.
         */
        @JvmName("toPercentOf")
        fun toPercent(value: Float) = value.toPercent()
    }
}
