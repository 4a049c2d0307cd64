/*
 * Defines the Harpy Sharptalon as one aggressive Npc.Monster object. It sits one level above the
 * Harpy, and its drops repeat three of the Harpy's entries.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Apart from StaffOfArcaneFire, every drop matches an entry in Harpy with the same DropChance
 * arguments. No respawn time or health regeneration is passed, so Npc.Monster defaults apply.
 */
object HarpySharptalon : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1008,
    mapId = MapId.Monster(5),
    level = 86,
    dropList = listOf(
        MonsterDrop(
            DropChance(1, 10),
            Item.RareMaterial.HarpyFeather
        ),
        MonsterDrop(
            DropChance(1, 3742),
            StaffOfArcaneFire.Common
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
    id = "harpy_sharptalon",
    name = "Harpy Sharptalon",
    appearance = Appearance.Sprite(
        name = "harpy_sharptalon",
        continuousAnimation = true
    ),
    health = 746,
    defence = 460,
    damage = 284,
)
