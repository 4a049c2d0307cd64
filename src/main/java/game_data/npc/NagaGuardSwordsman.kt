/*
 * Defines Naga Guard Swordsman as a singleton object whose configuration is entirely the argument
 * list given to the Npc.Monster constructor.
 */
package game_data.npc

import game_data.item.FireSword
import game_data.item.Item
import game_data.item.StaffOfArcaneLight
import game_data.item.VeteranShield
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * No attackParticle is passed, so the constructor default applies, and the value in that slot is
 * 1.5f rather than the 4.5f used by the entries that set a particle. NagaArmorScraps uses
 * DropChance(1, 10), where NagaBowman and NagaGuardArcher use (1, 8).
 */
object NagaGuardSwordsman : Npc.Monster(
    Behavior.AGGRESSIVE,
    1340,
    MapId.Monster(59),
    99,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 170),
            item = Item.Consumable.Potion.HealthPotion4
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.NagaArmorScraps
        ),
        MonsterDrop(
            chance = DropChance(1, 3441),
            item = VikingHelmet.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 2150),
            item = StaffOfArcaneLight.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 3656),
            item = VeteranShield.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 4588),
            item = FireSword.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 260),
            item = Item.EnchantingStone.DefenseGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 260),
            item = Item.EnchantingStone.AttackGemIV
        ),
    ),
    false,
    1.5f,
    "naga_guard_swordsman",
    "Naga Guard Swordsman",
    Appearance.Sprite("naga_guard_swordsman"),
    855,
    582,
    329
)
