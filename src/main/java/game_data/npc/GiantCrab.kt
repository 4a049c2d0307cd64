/*
 * An aggressive level-72 monster kind held as a singleton whose constructor arguments set its
 * stats, its placement and its drops.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.PlatinumSword
import game_data.item.SwiftLeatherBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Two food entries use three-argument DropChance values, (2, 8, 1) for fish and (2, 5, 1) for
 * meat, the latter the same as Frog's; the rest use two arguments.
 */
object GiantCrab : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 742,
    mapId = MapId.Monster(65),
    level = 72,
    dropList = listOf(
        MonsterDrop(DropChance(2, 8, 1), Item.Consumable.Food.RawFish),
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawBoneMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.CrabClaws),
        MonsterDrop(DropChance(1, 893), SwiftLeatherBoots.Common),
        MonsterDrop(DropChance(1, 2977), PlatinumSword.Common),
        MonsterDrop(DropChance(1, 228), Item.EnchantingStone.MaxHealthGemIII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "giant_crab",
    name = "Giant Crab",
    appearance = Appearance.Sprite("giant_crab"),
    health = 622,
    defence = 351,
    damage = 236
)
