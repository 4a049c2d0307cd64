/*
 * Defines the Rock Golem monster as an aggressive singleton set up by Npc.Monster constructor
 * arguments, dropping a material, a steel helmet and two second-tier enchanting stones.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.SteelHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Both enchanting stone entries share DropChance(1, 128), and every other value is a plain literal
 * with no derived logic.
 */
object RockGolem : Npc.Monster(
    Behavior.AGGRESSIVE,
    298,
    MapId.Monster(50),
    41,
    listOf(
        // Materials
        MonsterDrop(DropChance(1, 9), Item.RareMaterial.ElementalStone),
        // Equipment
        MonsterDrop(DropChance(1, 406), SteelHelmet.Common),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 128), Item.EnchantingStone.ManaRegenerationGemII),
        MonsterDrop(DropChance(1, 128), Item.EnchantingStone.DefenseGemII),
    ),
    false,
    1.5.toFloat(),
    "rock_golem",
    "Rock Golem",
    Appearance.Sprite("rock_golem"),
    264,
    250,
    139,
)
