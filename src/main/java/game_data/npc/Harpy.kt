/*
 * Defines the Harpy as one aggressive Npc.Monster object with fixed stats and five drops, each
 * passed positionally as a DropChance followed by an item.
 */
package game_data.npc

import game_data.item.CursedStaffOfLight
import game_data.item.Item
import game_data.item.RobesOfArcana
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The HarpyFeather entry and both tier IV gem entries use the same DropChance arguments as in
 * HarpySharptalon. The sprite sets continuousAnimation, which the monsters without that argument
 * leave at its default.
 */
object Harpy : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 986,
    mapId = MapId.Monster(4),
    level = 85,
    dropList = listOf(
        MonsterDrop(
            DropChance(1, 10),
            Item.RareMaterial.HarpyFeather
        ),
        MonsterDrop(
            DropChance(1, 1477),
            RobesOfArcana.Common
        ),
        MonsterDrop(
            DropChance(1, 3693),
            CursedStaffOfLight.Common
        ),
        MonsterDrop(
            DropChance(1, 390),
            Item.EnchantingStone.CriticalChanceGemIV
        ),
        MonsterDrop(
            DropChance(1, 390),
            Item.EnchantingStone.AttackGemIV
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "harpy",
    name = "Harpy",
    appearance = Appearance.Sprite(
        name = "harpy",
        continuousAnimation = true
    ),
    health = 735,
    defence = 454,
    damage = 280,
)
