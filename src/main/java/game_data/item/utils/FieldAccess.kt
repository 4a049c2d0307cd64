/*
 * Gives uniform access to fields that only some Item subtypes declare, by branching on the runtime
 * type with when. Subtypes that lack a field get null, a default or an error, so callers can read
 * bonuses, sockets, level, tier or particle effect without casting.
 */
package game_data.item.utils

import game_data.item.Item

fun Item.itemStatBonuses(): Array<ItemStatBonus>? {
    return when (this) {
        is Item.Weapon -> this.itemStatBonuses
        is Item.Armor -> this.itemStatBonuses
        is Item.Shield -> this.itemStatBonuses
        else -> null
    }
}

fun Item.sockets(): Array<ItemSocket>? {
    return when (this) {
        is Item.Weapon -> this.sockets
        is Item.Armor -> this.sockets
        is Item.Shield -> this.sockets
        else -> null
    }
}

/**
 * Shields expose level rather than levelRequired, and consumables take tierLevel from their tier,
 * so a tier III consumable yields 60. Unmatched types return exceptionValue, or throw
 * IllegalStateException when none is given.
 */
fun Item.levelRequired(exceptionValue: Int? = null): Int {
    return when (this) {
        is Item.Weapon -> this.levelRequired
        is Item.Armor -> this.levelRequired
        is Item.Shield -> this.level
        is Item.Torch -> 1
        is Item.Consumable -> this.tier.tierLevel
        else -> exceptionValue ?: error("Item ${this} has no required level.")
    }
}

/**
 * Types with no tier fall back to Tier.I.
 */
fun Item.tier(): Tier {
    return when (this) {
        is Item.Weapon -> this.tier
        is Item.Armor -> this.tier
        is Item.Shield -> this.tier
        is Item.WeaponReforgeStone -> this.tier
        is Item.ArmorReforgeStone -> this.tier
        is Item.Consumable -> this.tier
        is Item.EnchantingStone -> this.tier
        else -> Tier.I
    }
}

fun Item.particleEffect(): String? {
    return when (this) {
        is Item.Weapon.Bow -> this.particleEffect
        is Item.Weapon.FireStaff -> this.particleEffect
        is Item.Weapon.LightStaff -> this.particleEffect
        else -> null
    }
}

val Item.isHandSlot
    get() = this is Item.Weapon || this is Item.Shield

/**
 * Bows and both staff types count as two-handed.
 */
val Item.isTwoHanded
    get() = this is Item.Weapon.FireStaff || this is Item.Weapon.LightStaff || this is Item.Weapon.Bow

fun Item.isEquipment(countTorch: Boolean = true) =
    this is Item.Weapon ||
    this is Item.Armor ||
    this is Item.Shield ||
    (countTorch && this is Item.Torch)
