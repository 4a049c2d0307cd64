package com.obdafen.pionline.common.utils.loop

import java.util.Calendar

/**
 * Runs each action once when the clock passes its scheduled time between two ticks.
 */
class TimedLoop(
    private val configuration: Collection<LoopSettings>
): UpdateAction {

    /**
     * Set at construction, so a time that has already passed does not fire on the first tick.
     */
    private var previousTime = Calendar.getInstance()

    override fun onUpdate(delta: Float) {
        val currentTime = Calendar.getInstance()
        configuration.forEach {
            // Fires when the value goes from negative, or from a larger value after a wrap, to zero
            // or more. With minute 30 and no hour, 12:29 gives -1 and 12:30 gives 0, so the action fires once.
            val previousValue = previousTime.compareWithSettings(it)
            val currentValue = currentTime.compareWithSettings(it)
            if ((previousValue < 0 || previousValue > currentValue) &&
                currentValue >= 0
            ) {
                it.action.invoke()
            }
        }

        // Without this, the action would fire again on every tick after the time is reached.
        previousTime = currentTime
    }

    // Weighted difference: day of week dominates, then hour, then minute; unset fields count as equal
    private fun Calendar.compareWithSettings(settings: LoopSettings): Int {
        val minuteDiff = get(Calendar.MINUTE) - settings.minute
        val hourDiff = get(Calendar.HOUR_OF_DAY) - (settings.hour ?: get(Calendar.HOUR_OF_DAY))
        val dayDiff = get(Calendar.DAY_OF_WEEK) - (settings.dayOfWeek ?: get(Calendar.DAY_OF_WEEK))
        return dayDiff * 10000 + hourDiff * 100 + minuteDiff
    }
}
