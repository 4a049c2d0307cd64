/*
 * Picks a sealed status from karma and flagged time, checking karma first, so karma 1 with time 5
 * gives PK.
 */
package com.obdafen.pionline.common.utils.pvp

sealed class PvPStatus

fun getPvPStatus(karma: Float, flaggedTimeRemaining: Float): PvPStatus {
    return when {
        karma > 0 -> PK()
        flaggedTimeRemaining > 0 -> Flagged()
        else -> Disabled()
    }
}
