package game_data.npc

import game_data.item.Item
import game_data.item.RobesOfArcana
import game_data.item.SilverArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Black Mountain Goat - Passive mountain creature.
 */
object BlackMountainGoat : Npc.Monster(
    id = "black_mountain_goat",
    name = "Black Mountain Goat",
    level = 75,
    mapId = MapId.Monster(0),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(name = "black_mountain_goat"),
    experience = 796,
    health = 647,
    defence = 372,
    damage = 246,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
        // Crafting mats
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.GoatHoof),
        // Gear
        MonsterDrop(DropChance(1, 1255), SilverArmor.Common),
        MonsterDrop(DropChance(1, 2667), RobesOfArcana.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 210), Item.EnchantingStone.CriticalPowerGemIII),
        MonsterDrop(DropChance(1, 210), Item.EnchantingStone.CriticalChanceGemIII),
    )
)
