/*
 * Defines the Salamander monster as a passive singleton built from Npc.Monster constructor
 * arguments. Its drop table holds food, a material, four equipment pieces and two fourth-tier
 * enchanting stones.
 */
package game_data.npc

import game_data.item.CursedStaffOfLight
import game_data.item.CursedSword
import game_data.item.Item
import game_data.item.PaladinArmor
import game_data.item.RobesOfArcana
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The id and the sprite key are both "salamander_green", while the display name is just
 * "Salamander". RawSteak uses the three-argument DropChance(2, 15, 3), and the other entries use
 * two arguments.
 */
object Salamander : Npc.Monster(
    Behavior.PASSIVE,
    1096,
    MapId.Monster(6),
    90,
    listOf(
        MonsterDrop(DropChance(2, 15, 3), Item.Consumable.Food.RawSteak),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.SalamanderHead),
        MonsterDrop(DropChance(1, 1480), CursedStaffOfLight.Common),
        MonsterDrop(DropChance(1, 1184), RobesOfArcana.Common),
        MonsterDrop(DropChance(1, 1973), CursedSword.Common),
        MonsterDrop(DropChance(1, 5032), PaladinArmor.Uncommon),
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.DefenseGemIV),
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.CriticalPowerGemIV),
    ),
    false,
    1.5.toFloat(),
    "salamander_green",
    "Salamander",
    Appearance.Sprite("salamander_green"),
    781,
    492,
    297,
)
