/*
 * Defines Pig as a singleton object configured only by the arguments passed to the Npc.Monster
 * constructor.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.Stick
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Raw meat uses the three-argument DropChance(3, 10, 1), the same form Needlefly uses for raw
 * meat, while every other drop here uses two arguments. Stick.Common appears at (1, 45).
 */
object Pig : Npc.Monster(
    Behavior.PASSIVE,
    27,
    MapId.Monster(37),
    6,
    listOf(
        MonsterDrop(
            chance = DropChance(3, 10, 1),
            item = Item.Consumable.Food.RawMeat
        ),
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.Apple
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.PigEar
        ),
        MonsterDrop(
            chance = DropChance(1, 45),
            item = Stick.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 84),
            item = Item.EnchantingStone.MaxHealthGemI
        ),
    ),
    false,
    1.5f,
    "pig",
    "Pig",
    Appearance.Sprite("pig"),
    88,
    22,
    30
)
