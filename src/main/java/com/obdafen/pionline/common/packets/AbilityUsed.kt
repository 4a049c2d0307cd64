/*
 * Server packet reporting a character's ability use; the target position and target creature are
 * optional and default to null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import game_data.position.ServerPosition

data class AbilityUsed(
    val characterIdentification: String,
    val ability: AbilityName,
    val targetPosition: ServerPosition? = null,
    val targetCreature: String? = null
) : ServerPacket
