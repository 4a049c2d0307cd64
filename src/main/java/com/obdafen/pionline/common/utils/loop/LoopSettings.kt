/*
 * Schedule entry: minute required, hour and weekday optional, plus callback.
 */
package com.obdafen.pionline.common.utils.loop

data class LoopSettings(
    val minute: Int,
    val hour: Int?,
    val dayOfWeek: Int?,
    val action: () -> Unit
)
