/*
 * Defines the Red Larva monster as an aggressive singleton built from Npc.Monster constructor
 * arguments, with one material, three equipment drops and two second-tier enchanting stones.
 */
package game_data.npc

import game_data.item.BroadSword
import game_data.item.Item
import game_data.item.SteelHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * BroadSword appears twice, once for each rarity, with separate DropChance values: (1, 1448) for
 * Common and (1, 2316) for Uncommon. Each rarity is therefore tuned on its own line.
 */
object RedLarva : Npc.Monster(
    Behavior.AGGRESSIVE,
    322,
    MapId.Monster(15),
    43,
    listOf(
        // Materials
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.LarvaMucus),
        // Equipment
        MonsterDrop(DropChance(1, 434), SteelHelmet.Common),
        MonsterDrop(DropChance(1, 1448), BroadSword.Common),
        MonsterDrop(DropChance(1, 2316), BroadSword.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 124), Item.EnchantingStone.HealthRegenerationGemII),
        MonsterDrop(DropChance(1, 124), Item.EnchantingStone.AttackGemII),
    ),
    false,
    1.5.toFloat(),
    "red_larva",
    "Red Larva",
    Appearance.Sprite("red_larva"),
    502,
    120,
    145,
)
