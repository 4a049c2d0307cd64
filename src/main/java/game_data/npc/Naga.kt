/*
 * Defines Naga as a singleton object whose data is all passed positionally to the Npc.Monster
 * constructor.
 */
package game_data.npc

import game_data.item.GladiatorHelmet
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * GladiatorHelmet.Common has by far the largest second DropChance argument, 3270, against 12 to
 * 320 for the other four drops; the two tier-IV stones share the same (1, 320) pair.
 */
object Naga : Npc.Monster(
    Behavior.AGGRESSIVE,
    1168,
    MapId.Monster(57),
    93,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.RawFish
        ),
        MonsterDrop(
            chance = DropChance(1, 12),
            item = Item.RareMaterial.NagaScale
        ),
        MonsterDrop(
            chance = DropChance(1, 3270),
            item = GladiatorHelmet.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 320),
            item = Item.EnchantingStone.MaxHealthGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 320),
            item = Item.EnchantingStone.ManaRegenerationGemIV
        ),
    ),
    false,
    1.5f,
    "naga",
    "Naga",
    Appearance.Sprite("naga"),
    808,
    528,
    308
)
