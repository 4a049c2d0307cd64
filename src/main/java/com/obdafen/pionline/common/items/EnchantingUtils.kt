/*
 * Handles enchanting items with stones. A stone either raises the existing bonuses of its field or
 * fills an empty socket of its colour with a new level-1 bonus. canEnchantWith decides whether a
 * stone may be used. getEnchantedItem checks neither tier nor the maxed limit. getFieldBonus turns
 * bonus levels into stat values scaled by tier.
 */
package com.obdafen.pionline.common.items

import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item
import game_data.item.utils.ItemSocket
import game_data.item.utils.Tier
import game_data.item.utils.sockets
import game_data.item.utils.tier
import java.util.UUID

/**
 * The chance falls with the lowest unmaxed level of the stone's field. A lowest level of 5 gives 1
 * - 5/20 = 0.75. With no such socket the level defaults to 0, so adding a fresh socket has chance
 * 1.0.
 */
fun calculateEnchantChance(itemToUpgrade: UniqueItem, stone: Item.EnchantingStone) : Float {
    return (1f - (itemToUpgrade.sockets
        .filter { it.fieldType == FieldType.fromBonus(stone.field) && it.level < 20 }
        .minByOrNull { it.level }?.level ?: 0) / 20f).coerceAtMost(1.0f)
}

/**
 * The price depends only on the item's tier, and the when covers all four tiers without an else.
 */
fun calculateEnchantPrice(itemToUpgrade: UniqueItem): Int {
    return when(itemToUpgrade.item.tier()) {
        Tier.I -> 20
        Tier.II -> 60
        Tier.III -> 150
        Tier.IV -> 200
    }
}

fun canEnchantWith(itemToUpgrade: UniqueItem, stone: Item.EnchantingStone) : Boolean {
    // This is true while the base item still has an unfilled socket of the stone's colour, as
    // counted by getEmptySockets.
    val hasEmptySocket = itemToUpgrade.getEmptySockets().any { it == stone.socket }
    // a new socket of the stone's field is only allowed while fewer than two of that field are maxed
    val maxedSockets = itemToUpgrade.sockets.count { it.level == 20 && it.fieldType == FieldType.fromBonus(stone.field) }
    val hasUpgradableSocket = itemToUpgrade.sockets.any { it.level < 20 && it.fieldType == FieldType.fromBonus(stone.field) }
    // Stone and item tiers must match. Upgrading an existing socket ignores how many sockets are
    // maxed.
    return (stone.tier() == itemToUpgrade.item.tier()
            && (hasUpgradableSocket || (hasEmptySocket && maxedSockets < 2)))
}

/**
 * For each colour, this counts the base item's sockets minus the bonuses that socketColor maps to
 * that colour. For example, 2 red sockets and 1 red bonus give [RedSocket]. Negative differences
 * add nothing, and red entries precede blue.
 */
fun UniqueItem.getEmptySockets() : List<ItemSocket> {
    fun countEmptySockets(item: UniqueItem, socket: ItemSocket) = ((item
        .item
        .sockets()?.count { it == socket } ?: 0) -
            item.sockets.count { it.socketColor() == socket}).let { List(if (it > 0) it else 0) { socket } }

    return countEmptySockets(this, ItemSocket.RedSocket) + countEmptySockets(this, ItemSocket.BlueSocket)
}

fun getEnchantedItem(itemToUpgrade: UniqueItem, upgradeStone: Item.EnchantingStone): UniqueItem {
    val itemType = FieldType.fromBonus(upgradeStone.field)
    // Every socket of the field below level 20 is raised by one, not only the first one found.
    // firstOrNull only picks the branch.
    return itemToUpgrade.sockets.firstOrNull { it.fieldType == itemType && it.level < 20 }?.let {
        itemToUpgrade.copy(
            sockets = itemToUpgrade.sockets.map { socket ->
                if (socket.fieldType == itemType && socket.level < 20) socket.copy(level = socket.level + 1) else socket
            }.toTypedArray()
        )
    }?: run {
        // The new bonus gets a random id, so id-based equality keeps it distinct. Without an empty
        // socket of the stone's colour, this throws.
        if (itemToUpgrade.getEmptySockets().any { it == upgradeStone.socket }) {
            itemToUpgrade
            .copy(sockets =
            itemToUpgrade.sockets
                .plus(
                    ItemSocketBonus(
                        UUID.randomUUID().toString(),
                        itemType,
                        1
                    )
                ))
        }
        else {
            throw IllegalStateException("Operation not supported stone:$upgradeStone item:${itemToUpgrade}")
        }
    }
}
fun getFieldBonus(socketBonus: ItemSocketBonus, itemTier: Tier) : Float {
    // The level is clamped to 1..20. For example, ATTACK on a Tier.II item at level 10 gives 7.5 *
    // 10/20 = 3.75.
    val tierParsed = (socketBonus.level.coerceIn(1, 20)) / 20f
    return getMaxBonusForField(socketBonus.fieldType, itemTier) * tierParsed // max bonus of field / maxTier (20) * currentTier

}

fun getFieldBonus(sockets: List<ItemSocketBonus>, itemTier: Tier) : Float {
    return sockets.map { socket -> getFieldBonus(socket, itemTier) }.sum()
}

private fun getMaxBonusForField(field: FieldType, tier: Tier): Float {
    // these values with 20 tier equal max enchanting level
    return when (field) {
        FieldType.ATTACK -> when (tier) {
            Tier.I -> 5f
            Tier.II -> 7.5f
            Tier.III -> 11f
            Tier.IV -> 15f
        }

        FieldType.CRITICAL_CHANCE -> 0.07f
        FieldType.ATTACK_SPEED -> 0.075f
        FieldType.CRITICAL_POWER -> 0.5f
        FieldType.DEFENCE -> when (tier) {
            Tier.I -> 50f
            Tier.II -> 100f
            Tier.III -> 150f
            Tier.IV -> 200f
        }

        FieldType.MANA_REGENERATION -> when (tier) {
            Tier.I -> 1f
            Tier.II -> 2f
            Tier.III -> 3f
            Tier.IV -> 4f
        }

        FieldType.HEALTH_REGENERATION -> when (tier) {
            Tier.I -> 1.5f
            Tier.II -> 2.25f
            Tier.III -> 3f
            Tier.IV -> 4f
        }

        FieldType.MAX_HEALTH -> when (tier) {
            Tier.I -> 200f
            Tier.II -> 300f
            Tier.III -> 400f
            Tier.IV -> 500f
        }
        else -> throw IllegalArgumentException("$field not supported.")
    }
}

/**
 * Offensive fields map to red and defensive fields to blue. getEmptySockets relies on this
 * mapping, and unlisted fields throw.
 */
fun ItemSocketBonus.socketColor(): ItemSocket {
    return when (fieldType) {
        FieldType.ATTACK, FieldType.ATTACK_SPEED,
        FieldType.CRITICAL_POWER, FieldType.CRITICAL_CHANCE -> ItemSocket.RedSocket

        FieldType.DEFENCE, FieldType.MAX_HEALTH,
        FieldType.MANA_REGENERATION, FieldType.HEALTH_REGENERATION -> ItemSocket.BlueSocket

        else -> throw IllegalStateException("Field ${fieldType} not supported.")
    }
}
