/*
 * Server packet pairing a character id with its PvP state.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.utils.pvp.PvPState

data class PacketPvPModeChanged(val mode: PvPState, val characterId: String) : ServerPacket
