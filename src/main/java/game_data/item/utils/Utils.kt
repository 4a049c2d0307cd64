/*
 * Indexes every item from collectImplementations by id once, at initialization, and offers lookups
 * over that map.
 */
package game_data.item.utils

import game_data.collectImplementations
import game_data.item.Item
import kotlin.reflect.KClass

@get:JvmName("allItemsById")
val allItems: Map<String, Item> = collectImplementations(Item::class).map { it.id to it }.toMap()

/**
 * Returns the T with the highest levelRequired that is not above level. levelRequired throws for
 * items that have none.
 */
inline fun <reified T : Item> findBestItem(level: Int): T? {
    return getAllItems().values.filterIsInstance<T>().sortedByDescending { it.levelRequired() }.firstOrNull {
        (it.levelRequired() <= level)
    }
}

fun getAllItems(): Map<String, Item> = allItems

fun <T: Item> getItemsOfType(type: KClass<T>): List<T> =
    collectImplementations(type).map { it }

fun String.toItem() = allItems[this]
