/*
 * An item instance with its own identity: a random UUID string unless given, plus mutable
 * quantity, reforge level, sockets and optional customPrice. Equality and hashing use only
 * uniqueId, so two otherwise identical stacks stay distinct, while copy() keeps the id and stays
 * equal. create() always sets customPrice to null.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.items.ItemSocketBonus
import game_data.item.Item
import java.util.UUID

data class UniqueItem(
    val uniqueId: String = UUID.randomUUID().toString(),
    var quantity: Int,
    val item: Item,
    var timeRenaming: Float? = null,
    val sockets: Array<ItemSocketBonus>,
    val reforge: Int,
    val customPrice: Int?,
) {
    override fun equals(other: Any?): Boolean {
        return other is UniqueItem && other.uniqueId == uniqueId
    }

    /**
     * With quantity 3, reforge 2 and showQuantity true, this returns "3 +2 " followed by
     * item.name; quantity 1 or reforge 0 drops that part.
     */
    fun getName(showQuantity: Boolean = false): String {
        return (if (showQuantity && quantity > 1) "$quantity " else "") + (if (reforge > 0) "+${reforge} " else "") + item.name
    }

    val isStackFull get() = quantity >= item.stackSize

    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }

    override fun toString(): String {
        return "UniqueItem(item=${item.name}(${item.rarity}), quantity=$quantity, uniqueId='$uniqueId', sockets=$sockets, reforge=$reforge)"
    }

    companion object {
        fun create(
            item: Item,
            quantity: Int = 1,
            reforge: Int = 0,
            sockets: Array<ItemSocketBonus> = arrayOf(),
            timeRenaming: Float? = null,
        ) = UniqueItem(
            quantity = quantity,
            item = item,
            timeRenaming = timeRenaming,
            sockets = sockets,
            reforge = reforge,
            customPrice = null,
        )
    }
}
