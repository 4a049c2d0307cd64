/*
 * Combat stat formulas; health and mana grow linearly with level, so level 5 has 250 health.
 */
package com.obdafen.pionline.common.utils.mathematics

import com.obdafen.pionline.common.utils.ValueRange

fun calculatePlayerHealth(level: Int) =
    level * 10f + 200f

fun calculatePlayerMana(level: Int) =
    level * 5f + 100f

/**
 * Base damage is attack² ÷ (attack + defence), so 100 attack against 100 defence gives 50.
 */
fun calculateDamage(defence: Float, attack: Float, randomFactor: Float = 0.25f) =
    ValueRange.getBetween(attack * attack / (attack + defence), randomFactor)

fun calculateAccuracyStat() = 90

fun calculateEvasionStat() = 100

fun calculateHitChance(accuracy: Float, evasion: Float) =
    (accuracy + (100f - evasion)) / 100f
