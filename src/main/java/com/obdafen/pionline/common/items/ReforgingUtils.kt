/*
 * Computes price, success odds and resulting stats for reforging weapons, shields and armor with
 * reforge stones of matching tier.
 */
package com.obdafen.pionline.common.items

import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item
import game_data.item.utils.tier
import kotlin.math.roundToInt

const val REFORGE_ATTACK_INCREASE_PERCENT = .05f // bonus increase per reforge level
fun calculateReforgePrice(item: UniqueItem) : Int {
    return (item.item.sellPrice / 2)
}

fun calculateReforgeSuccessChance(targetReforge: Int) : Float {
    // Reforges up to level 3 always succeed; higher levels succeed with chance 0.66.
    return if (targetReforge > 3) .66f else 1f
}

fun calculateReforgedField(bonus: Float, reforge: Int): Float {
    val reforgeBonusFlat = REFORGE_ATTACK_INCREASE_PERCENT * bonus * reforge
    // Each level adds 5% of the base bonus, but at least one point per level. Bonus 10 at reforge
    // 2 gives max(1, 2) = 2, so 12; bonus 100 at reforge 3 gives 115.
    val reforgeBonusFlatAtLeastReforgeLevel = reforgeBonusFlat.coerceAtLeast(reforge.toFloat())

    return (bonus + reforgeBonusFlatAtLeastReforgeLevel).roundToInt().toFloat()
}

fun calculateReforgedItemFieldBonus(item: UniqueItem, reforge: Int) : Float {
    // Other item kinds return 0 directly and skip the formula.
    val bonus = when(item.item) {
        is Item.Weapon -> item.item.damage
        is Item.Shield -> item.item.blockDefence
        is Item.Armor -> item.item.defenceBonus
        else -> return 0f
    }
    return calculateReforgedField(bonus.toFloat(), reforge)
}

fun canBeReforged(stone: Item, item: Item?) : Boolean {
    return stone.tier() == item?.tier() && (stone is Item.WeaponReforgeStone && item is Item.Weapon || stone is Item.ArmorReforgeStone && (item is Item.Armor || item is Item.Shield))
}
