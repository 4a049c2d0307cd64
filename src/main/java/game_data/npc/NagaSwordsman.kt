/*
 * Defines Naga Swordsman as a singleton object configured only through positional Npc.Monster
 * constructor arguments.
 */
package game_data.npc

import game_data.item.FireSword
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.PaladinArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The values 1246, 96, 832, 553 and 318 are the same literals NagaBowman passes in the same
 * positions. Each object holds its own copy, so editing one does not change the other. Its three
 * equipment drops are much rarer than its stones, for example FireSword.Uncommon at (1, 6746)
 * against the gems' (1, 290).
 */
object NagaSwordsman : Npc.Monster(
    Behavior.AGGRESSIVE,
    1246,
    MapId.Monster(56),
    96,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 140),
            item = Item.Consumable.Potion.HealthPotion4
        ),
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.NagaArmorScraps
        ),
        MonsterDrop(
            chance = DropChance(1, 3373),
            item = IvoryBoots.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 3584),
            item = PaladinArmor.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 6746),
            item = FireSword.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 290),
            item = Item.EnchantingStone.DefenseGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 290),
            item = Item.EnchantingStone.CriticalChanceGemIV
        ),
    ),
    false,
    1.5f,
    "naga_swordsman",
    "Naga Swordsman",
    Appearance.Sprite("naga_swordsman"),
    832,
    553,
    318
)
