/*
 * Defines Naga Bowman as a singleton object built from positional Npc.Monster constructor
 * arguments, followed by the named attackParticle argument, which other monsters here omit.
 */
package game_data.npc

import game_data.item.ArcaneBow
import game_data.item.CursedBow
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.MountainFireImbuedStaff
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Because other monsters leave attackParticle out, the constructor must give it a default, and
 * "arrow" replaces that default here. Among these files, 4.5f in place of the usual 1.5f appears
 * only together with attackParticle. The three tier-IV stones share DropChance(1, 290), while the
 * four equipment drops run from (1, 1686) to (1, 4497).
 */
object NagaBowman : Npc.Monster(
    Behavior.AGGRESSIVE,
    1246,
    MapId.Monster(62),
    96,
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
            chance = DropChance(1, 2108),
            item = CursedBow.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 1686),
            item = IvoryBoots.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 4216),
            item = ArcaneBow.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 4497),
            item = MountainFireImbuedStaff.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 290),
            item = Item.EnchantingStone.AttackSpeedGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 290),
            item = Item.EnchantingStone.CriticalPowerGemIV
        ),
        MonsterDrop(
            chance = DropChance(1, 290),
            item = Item.EnchantingStone.AttackGemIV
        ),
    ),
    false,
    4.5f,
    "naga_bowman",
    "Naga Bowman",
    Appearance.Sprite("naga_bowman"),
    832,
    553,
    318,
    attackParticle = "arrow"
)
