/*
 * Declares the Thief as a constant Npc.Monster object. It drops Mead and BrokenPick, eight
 * equipment variants in common and uncommon bands, and tier II defence and critical chance stones.
 */
package game_data.npc

import game_data.item.BeholderStaffOfLight
import game_data.item.GuardsSword
import game_data.item.IronArmor
import game_data.item.Item
import game_data.item.IvoryHelmet
import game_data.item.PlatinumScepterOfLight
import game_data.item.PlatinumSword
import game_data.item.SwiftLeatherBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The band headers repeat the first entry of each band, not the likeliest one. The uncommon header
 * says 1989, from BeholderStaffOfLight.Uncommon, while GuardsSword at 1585 drops more often.
 * BeholderStaffOfLight also has a Common entry at one in 1192, and PlatinumSword at 2384 is
 * exactly twice those staff odds. Mead at one in 15 and BrokenPick at one in 10 are separate
 * entries, each with its own chance.
 */
object Thief : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 594,
    mapId = MapId.Monster(43),
    level = 63,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.Mead,
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.BrokenPick,
        ),
        // ---------------------------------------------
        // common               one in 715
        // uncommon             one in 1989
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 715), SwiftLeatherBoots.Common),
        MonsterDrop(DropChance(1, 954), IronArmor.Common),
        MonsterDrop(DropChance(1, 1192), BeholderStaffOfLight.Common),
        MonsterDrop(DropChance(1, 2384), PlatinumSword.Common),
        MonsterDrop(DropChance(1, 1907), IvoryHelmet.Common),
        MonsterDrop(DropChance(1, 1989), BeholderStaffOfLight.Uncommon),
        MonsterDrop(DropChance(1, 1585), GuardsSword.Uncommon),
        MonsterDrop(DropChance(1, 3978), PlatinumScepterOfLight.Uncommon),
        // ---------------------------------------------
        // stones               one in 282
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 282), Item.EnchantingStone.DefenseGemII),
        MonsterDrop(DropChance(1, 282), Item.EnchantingStone.CriticalChanceGemII),
    ),
    isBoss = false,
    range = 1.5f,
    id = "thief",
    name = "Thief",
    appearance = Appearance.Sprite("thief"),
    health = 541,
    defence = 298,
    damage = 207,
)
