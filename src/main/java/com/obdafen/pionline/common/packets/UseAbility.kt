package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import game_data.position.ServerPosition

/**
 * Sent to server when ability is used.
 * @param ability name of the ability
 * @param targetPosition position of the target if it is an area aimed ability
 * @param targetCreature name of the creature that is the target.
 */
data class UseAbility(
    val ability: AbilityName, // move or teleportation abilities may not have targetCreature or targetPosition
    val targetPosition: ServerPosition? = null,
    val targetCreature: String? = null
) : ClientPacket
