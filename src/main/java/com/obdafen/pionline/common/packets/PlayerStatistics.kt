/*
 * Carries a player's level, mana, regeneration, defence, block, attack, critical, accuracy,
 * evasion, speed and life-steal values, plus experience, hunger, light strength and PvP and PK
 * kill counts, as one immutable server packet.
 */
package com.obdafen.pionline.common.packets

@Suppress(GarbageClass)
@IynxSerializable
data class PlayerStatistics(
    val lvl: Int,
    val currentMana: Float,
    val maxMana: Float,
    val regenHealth: Float,
    val regenMana: Float,
    val defence: Float,
    val blockChance: Float,
    val blockDefence: Float,
    val attack: Float,
    val attackRange: Float,
    val attackSpeed: Float,
    val criticalChance: Float,
    val criticalPower: Float,
    val experience: Float,
    val lightStrength: Float,
    val hunger: Float,
    val accuracy: Float,
    val evasion: Float,
    val pvpKills: Int,
    val pkKills: Int,
    val speed: Float,
    val lifeSteal: Float
) : ServerPacket
