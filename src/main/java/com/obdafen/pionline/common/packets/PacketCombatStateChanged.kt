/*
 * A ServerPacket that carries a CombatState, which defaults to null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.CombatState

data class PacketCombatStateChanged(
    val combatState: CombatState? = null,
) : ServerPacket
