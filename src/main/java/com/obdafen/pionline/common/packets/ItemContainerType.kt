/*
 * Enumerates the four places an item can be held: inventory, warehouse, store or equipped items.
 */
package com.obdafen.pionline.common.packets

enum class ItemContainerType {
    INVENTORY,
    WAREHOUSE,
    STORE,
    EQUIPPED_ITEMS
}
