/*
 * Defines the Skeleton Knight monster as an aggressive singleton built from Npc.Monster
 * constructor arguments. It shares the CrackedSkull material and the MaxHealth and Attack Gem III
 * stones with Skeleton, but at different DropChance values.
 */
package game_data.npc

import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.IvoryHelmet
import game_data.item.KnightsShield
import game_data.item.PlatinumScepterOfLight
import game_data.item.PlatinumSword
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * PlatinumScepterOfLight and PlatinumSword share DropChance(1, 2942). KnightsShield appears here
 * as Uncommon and in Pirate's table as Common, so the two objects reference different rarities of
 * the same item.
 */
object SkeletonKnight : Npc.Monster(
    Behavior.AGGRESSIVE,
    674,
    MapId.Monster(49),
    68,
    listOf(
        // Materials
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.CrackedSkull),
        // Equipment
        MonsterDrop(DropChance(1, 827), IvoryHelmet.Common),
        MonsterDrop(DropChance(1, 2207), IronReflexBox.Uncommon),
        MonsterDrop(DropChance(1, 2942), PlatinumScepterOfLight.Uncommon),
        MonsterDrop(DropChance(1, 2942), PlatinumSword.Uncommon),
        MonsterDrop(DropChance(1, 3517), KnightsShield.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 252), Item.EnchantingStone.MaxHealthGemIII),
        MonsterDrop(DropChance(1, 252), Item.EnchantingStone.AttackGemIII),
    ),
    false,
    1.5.toFloat(),
    "skeleton_knight",
    "Skeleton Knight",
    Appearance.Sprite("skeleton_knight"),
    585,
    327,
    223,
)
