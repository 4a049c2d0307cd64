/*
 * Maps integer levels to values by linear interpolation between key points. LinearInterpolator
 * needs at least two points with strictly increasing levels.
 */
package com.obdafen.pionline.common.utils.mathematics

import org.apache.commons.math3.analysis.interpolation.LinearInterpolator

class Interpolator(keyPoints: List<KeyPoint>) {

    private val lowestKeyPoint = keyPoints.maxByOrNull { it.level }!!
    private val highestKeyPoint = keyPoints.minByOrNull { it.level }!!

    private val interpolatorFunction = LinearInterpolator().interpolate(
        keyPoints.map { it.level.toDouble() }.toDoubleArray(),
        keyPoints.map { it.value }.toDoubleArray()
    )

    /**
     * lowestKeyPoint holds the largest level and highestKeyPoint the smallest, so levels outside
     * the table get the value at the nearer end.
     */
    fun get(level: Int) = when {
        lowestKeyPoint.level < level -> lowestKeyPoint.value
        highestKeyPoint.level <= level -> interpolatorFunction.value(level.toDouble())
        else -> highestKeyPoint.value
    }

    data class KeyPoint(
        val level: Int,
        val value: Double
    )
}
