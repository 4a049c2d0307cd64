/*
 * Holds one enchantment on an item: a field type and its level, keyed by a string id.
 */
package com.obdafen.pionline.common.items

import com.obdafen.pionline.common.model.FieldType

data class ItemSocketBonus(
    val id: String,
    val fieldType: FieldType,
    val level: Int
) {
    // sockets are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemSocketBonus

        if (id != other.id) return false

        return true
    }

    /**
     * A copy with a raised level stays equal to its original.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
