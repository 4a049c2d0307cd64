/*
 * Defines Naga Siren as a singleton object whose configuration is all passed as Npc.Monster
 * constructor arguments.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.StaffOfArcaneLight
import game_data.item.VeteranShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * It is PASSIVE, and of all the files here it is the only one that drops TownPortalScroll, at
 * DropChance(1, 100). StaffOfArcaneLight appears only as Uncommon, with no matching Common entry,
 * and both tier-IV stones share (1, 300).
 */
object NagaSiren : Npc.Monster(
    Behavior.PASSIVE,
    1218,
    MapId.Monster(55),
    95,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.ElementalWater
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.Consumable.TownPortalScroll
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.NagaScale
        ),
        MonsterDrop(
            chance = DropChance(1, 1672),
            item = VeteranShield.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 3343),
            item = StaffOfArcaneLight.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 300),
            item = Item.EnchantingStone.MaxHealthGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 300),
            item = Item.EnchantingStone.ManaRegenerationGemIV
        ),
    ),
    false,
    1.5f,
    "naga_siren",
    "Naga Siren",
    Appearance.Sprite("naga_siren"),
    824,
    546,
    315
)
