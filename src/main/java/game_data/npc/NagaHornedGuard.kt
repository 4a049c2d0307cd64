/*
 * Defines Naga Horned Guard as a singleton object configured through Npc.Monster constructor
 * arguments, with the longest drop list in these files and a named attackParticle.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.PaladinArmor
import game_data.item.PaladinBoots
import game_data.item.StaffOfArcaneLight
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Of its fourteen drops, four equipment types (VikingHelmet, PaladinArmor, PaladinBoots,
 * StaffOfArcaneLight) each appear at Common and Uncommon. Every Common entry uses DropChance(1,
 * 1500) and the Uncommon ones use (1, 2799), except the staff at (1, 3513). The blank line inside
 * listOf does not change the list. attackParticle is "water_attack" instead of "arrow".
 */
object NagaHornedGuard : Npc.Monster(
    Behavior.AGGRESSIVE,
    1867,
    MapId.Monster(78),
    102,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 170),
            item = Item.Consumable.Potion.HealthPotion4
        ),
        MonsterDrop(
            chance = DropChance(1, 170),
            item = Item.Consumable.Potion.ManaPotion4
        ),
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.ElementalWater
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.NagaArmorScraps
        ),
        MonsterDrop(
            chance = DropChance(1, 1500),
            item = VikingHelmet.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 2799),
            item = VikingHelmet.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 1500),
            item = PaladinArmor.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 2799),
            item = PaladinArmor.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 1500),
            item = PaladinBoots.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 2799),
            item = PaladinBoots.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 1500),
            item = StaffOfArcaneLight.Common
        ),

        MonsterDrop(
            chance = DropChance(1, 3513),
            item = StaffOfArcaneLight.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 250),
            item = Item.EnchantingStone.AttackSpeedGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 250),
            item = Item.EnchantingStone.MaxHealthGemIV
        ),
    ),
    false,
    4.5f,
    "naga_horned_guard",
    "Naga Horned Guard",
    Appearance.Sprite("naga_horned_guard"),
    1184,
    770,
    388,
    attackParticle = "water_attack"
)
