/*
 * Holds the Christmas event's monster drops, the counts of decorations, balls and trees needed for
 * a present, and a roll for what a present holds. rollPresentItem builds a new weighted collection
 * on each call and returns one item paired with its quantity. forbiddenItemsWhenNotActive names
 * the three event items.
 */
package com.obdafen.pionline.common

import com.obdafen.pionline.common.utils.RandomCollection

import game_data.definitions.Field
import game_data.item.ElfsNecklace
import game_data.item.Item
import game_data.item.utils.getItemsOfType
import game_data.npc.utils.DropChance
import game_data.npc.utils.MonsterDrop

object ChristmasEventConfig {
    val drops: List<MonsterDrop> = listOf(
        MonsterDrop(DropChance(1, 10), Item.ChristmasDecorations),
        MonsterDrop(DropChance(1, 40), Item.ChristmasBalls),
        MonsterDrop(DropChance(1, 80), Item.ChristmasTree),
    )
    const val decorationsNeededForPresent = 8
    const val ballsNeededForPresent = 2
    const val treesNeedeForPresent = 1
    const val wholeTreeDropChance = 80

    fun rollPresentItem(): Pair<Item, Int> {
        // Each call picks one health potion and one mana potion before the roll, so the potion
        // offered changes from roll to roll; random() throws if no potion restores that field. The
        // weights add up to 92.5.
        val icons = RandomCollection<Pair<Item, Int>>()
            .add(30.0, getItemsOfType(Item.Consumable.Potion::class).filter { it.fieldRestored == Field.HEALTH }.random() to 5)
            .add(30.0, getItemsOfType(Item.Consumable.Potion::class).filter { it.fieldRestored == Field.MANA }.random() to 5)
            .add(30.0, Item.Consumable.Fireworks to 3)
            .add(2.0, Item.Consumable.Dice to 1)
            .add(0.5, ElfsNecklace.RareMaxHealth to 1)

        return icons.next()
    }

    val forbiddenItemsWhenNotActive: List<Item> = listOf(
        Item.ChristmasTree,
        Item.ChristmasDecorations,
        Item.ChristmasBalls,
    )
}
