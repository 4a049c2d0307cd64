/*
 * Defines the Rat monster as a singleton set up entirely through Npc.Monster constructor
 * arguments. Its drop table includes gold and a single first-tier enchanting stone.
 */
package game_data.npc

import game_data.item.FireStick
import game_data.item.Item
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Gold and Cheese use the three-argument DropChance(3, 5, 1) form while the other entries pass two
 * arguments. As with Rabbit, the sprite key "RAT" is uppercase, unlike the "rat" id.
 */
object Rat : Npc.Monster(
    Behavior.PASSIVE,
    12,
    MapId.Monster(52),
    3,
    listOf(
        // Consumables and materials
        MonsterDrop(DropChance(3, 5, 1), Item.Gold),
        MonsterDrop(DropChance(3, 5, 1), Item.Consumable.Food.Cheese),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.RatTail),
        // Equipment
        MonsterDrop(DropChance(1, 32), FireStick.Common),
        MonsterDrop(DropChance(1, 34), WoolShirt.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 87), Item.EnchantingStone.MaxHealthGemI),
    ),
    false,
    1.5.toFloat(),
    "rat",
    "Rat",
    Appearance.Sprite("RAT"),
    46,
    13,
    19,
)
