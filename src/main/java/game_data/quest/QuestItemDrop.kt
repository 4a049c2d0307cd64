/*
 * Pairs a reward item with a count that defaults to one.
 */
package game_data.quest

import game_data.item.Item

data class QuestItemDrop(val item: Item, val quantity: Int = 1)
