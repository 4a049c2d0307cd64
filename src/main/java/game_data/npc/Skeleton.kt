/*
 * Defines the Skeleton monster as an aggressive singleton set up only through Npc.Monster
 * constructor arguments, with a skull material, three staff drops and two third-tier enchanting
 * stones.
 */
package game_data.npc

import game_data.item.BeholderStaffOfLight
import game_data.item.Item
import game_data.item.PlatinumFireStaff
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * PlatinumFireStaff is listed at two rarities with separate DropChance values, (1, 1296) and (1,
 * 2074), so the rate for each rarity is changed independently.
 */
object Skeleton : Npc.Monster(
    Behavior.AGGRESSIVE,
    626,
    MapId.Monster(48),
    65,
    listOf(
        // Materials
        MonsterDrop(DropChance(1, 12), Item.RareMaterial.CrackedSkull),
        // Equipment
        MonsterDrop(DropChance(1, 972), BeholderStaffOfLight.Common),
        MonsterDrop(DropChance(1, 1296), PlatinumFireStaff.Common),
        MonsterDrop(DropChance(1, 2074), PlatinumFireStaff.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 270), Item.EnchantingStone.MaxHealthGemIII),
        MonsterDrop(DropChance(1, 270), Item.EnchantingStone.AttackGemIII),
    ),
    false,
    1.5.toFloat(),
    "skeleton",
    "Skeleton",
    Appearance.Sprite("skeleton"),
    559,
    309,
    214,
)
