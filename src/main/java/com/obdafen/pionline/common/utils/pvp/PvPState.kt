/*
 * Enumerates the PvP states, with INITIAL referring to NONE.
 */
package com.obdafen.pionline.common.utils.pvp

enum class PvPState {
    NONE, FLAGGED, FLAGGED_ENDING, PK;

    companion object {
        val INITIAL: PvPState = NONE
    }
}
