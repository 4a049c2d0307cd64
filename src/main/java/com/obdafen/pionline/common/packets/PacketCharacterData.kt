/*
 * Server packet that carries one creature's database id, type, position, appearance, health, mana,
 * level, combat stats, karma, PvP state, title and experience in one data class.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.packets.utility.CreatureType
import com.obdafen.pionline.common.utils.pvp.PvPState

import game_data.npc.utils.Appearance
import game_data.position.ServerPosition

/**
 * Only lightStrength has a default (null), so every other field must be passed when constructing,
 * including the nullable pvpState and title.
 */
data class PacketCharacterData(
        val databaseId: String,
        val type: CreatureType,
        val position: ServerPosition,
        val name: String,
        val speed: Float,
        val currHealth: Float,
        val maxHealth: Float,
        val currMana: Float,
        val maxMana: Float,
        val appearance: Appearance,
        val alive: Boolean,
        val lightStrength: Float? = null,
        val level: Int,
        val accuracy: Float,
        val karma: Float,
        val pvpState: PvPState?,
        val title: String?,
        val experience: Float
): ServerPacket
