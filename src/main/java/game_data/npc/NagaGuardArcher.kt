/*
 * Defines Naga Guard Archer as a singleton object configured by Npc.Monster constructor arguments,
 * including a named attackParticle after the positional ones.
 */
package game_data.npc

import game_data.item.ArcaneBow
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * It uses Behavior.PASSIVE, while NagaBowman uses AGGRESSIVE with the same 4.5f and "arrow"
 * particle, so behavior is set separately from those values. ArcaneBow is listed at Common (1,
 * 1603) and Uncommon (1, 4588) as two separate entries. All three tier-IV stones use (1, 270).
 */
object NagaGuardArcher : Npc.Monster(
    Behavior.PASSIVE,
    1308,
    MapId.Monster(58),
    98,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 200),
            item = Item.Consumable.ArrowPack
        ),
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.NagaArmorScraps
        ),
        MonsterDrop(
            chance = DropChance(1, 1603),
            item = ArcaneBow.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 1282),
            item = IvoryBoots.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 1709),
            item = VikingHelmet.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 4588),
            item = ArcaneBow.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 270),
            item = Item.EnchantingStone.AttackSpeedGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 270),
            item = Item.EnchantingStone.CriticalChanceGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 270),
            item = Item.EnchantingStone.MaxHealthGemIV
        ),
    ),
    false,
    4.5f,
    "naga_guard_archer",
    "Naga Guard Archer",
    Appearance.Sprite("naga_guard_archer"),
    847,
    571,
    326,
    attackParticle = "arrow"
)
