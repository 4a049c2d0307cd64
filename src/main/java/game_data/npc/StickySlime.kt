package game_data.npc

import game_data.item.BroadSword
import game_data.item.EbonBow
import game_data.item.Item
import game_data.item.LeatherBoots
import game_data.item.StaffOfBeholder
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * EbonBow has a Common entry at one in 507 and an Uncommon one at one in 886. Within each band the
 * later odds halve step by step: 507 to 1014, and 886 to 1772. The green sprite keeps
 * continuousAnimation on, as the Slime's does.
 */
object StickySlime : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 246,
    mapId = MapId.Monster(74),
    level = 36,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.SlimeBall,
        ),
        // ---------------------------------------------
        // common               one in 304
        // uncommon             one in 886
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 304), LeatherBoots.Common),
        MonsterDrop(DropChance(1, 507), EbonBow.Common),
        MonsterDrop(DropChance(1, 1014), StaffOfBeholder.Common),
        MonsterDrop(DropChance(1, 886), EbonBow.Uncommon),
        MonsterDrop(DropChance(1, 1772), BroadSword.Uncommon),
        // ---------------------------------------------
        // stones               one in 138
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 138), Item.EnchantingStone.ManaRegenerationGemI),
        MonsterDrop(DropChance(1, 138), Item.EnchantingStone.MaxHealthGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "sticky_slime",
    name = "Sticky Slime",
    appearance = Appearance.Sprite("slime_green", continuousAnimation = true),
    health = 314,
    defence = 149,
    damage = 124,
)
