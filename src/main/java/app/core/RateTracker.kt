/*
 * Keeps timestamped float samples and estimates their sum per secondsDivider seconds over the last
 * secondsTimeout seconds. Expired samples are pruned only inside estimateRate, so addSample alone
 * lets the list grow.
 */
package app.core

import kotlin.math.roundToInt

class RateTracker(
    private val secondsDivider: Long,
    private val secondsTimeout: Long
) {
    private var samples = mutableListOf<Pair<Long, Float>>()

    private fun removeExpiredSamples() {
        val iterator = samples.iterator()
        while (iterator.hasNext()) {
            val sample = iterator.next()
            // A sample is dropped once it is more than secondsTimeout seconds old.
            if (sample.first < System.currentTimeMillis() - secondsTimeout * 1000) {
                iterator.remove()
            }
        }
    }

    fun estimateRate(): Int {
        removeExpiredSamples()
        val sumValues = samples.map { it.second }.sum()
        val firstSample = samples.sortedWith(TimestampComparator()).firstOrNull()
        val secondsFirstSample = firstSample?.first?.div(1000)
        val secondsSpan =
            if (secondsFirstSample != null) (System.currentTimeMillis() / 1000 - secondsFirstSample).coerceAtLeast(1)
            else secondsTimeout
        // Example: samples summing to 30, oldest 10 seconds ago, divider 60 gives 30 / (10 / 60) =
        // 180. A zero sum over a zero span is NaN and returns 0.
        val rate = sumValues / (secondsSpan.toFloat() / secondsDivider)
        return if (rate.isNaN()) 0 else rate.roundToInt()
    }

    fun addSample(value: Float) {
        samples.add(System.currentTimeMillis() to value)
    }

    fun clearSamples() {
        samples.clear()
    }

    private class TimestampComparator : Comparator<Pair<Long, Float>> {
        override fun compare(o1: Pair<Long, Float>, o2: Pair<Long, Float>): Int {
            return o1.first.compareTo(o2.first)
        }
    }
}
