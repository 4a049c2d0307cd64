/*
 * Defines Mutant Grub as a singleton object configured only through Npc.Monster constructor
 * arguments, with a drop list that mixes nested Item constants and equipment types imported from
 * game_data.item.
 */
package game_data.npc

import game_data.item.EbonBow
import game_data.item.Item
import game_data.item.SilkTunic
import game_data.item.SteelHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * SteelHelmet appears twice, as Common with DropChance(1, 886) and as Uncommon with (1, 941), so
 * each rarity tier is its own MonsterDrop entry with its own chance; the sprite key "mutant_worm"
 * differs from the snake_case key "mutant_grub", so the two strings are set independently.
 */
object MutantGrub : Npc.Monster(
    Behavior.AGGRESSIVE,
    246,
    MapId.Monster(60),
    36,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.WormMucus
        ),
        MonsterDrop(
            chance = DropChance(1, 332),
            item = SilkTunic.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 554),
            item = EbonBow.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 886),
            item = SteelHelmet.Common
        ),
        MonsterDrop(
            chance = DropChance(1, 941),
            item = SteelHelmet.Uncommon
        ),
        MonsterDrop(
            chance = DropChance(1, 60),
            item = Item.EnchantingStone.AttackSpeedGemI
        ),
        MonsterDrop(
            chance = DropChance(1, 138),
            item = Item.EnchantingStone.MaxHealthGemII
        ),
    ),
    false,
    1.5f,
    "mutant_grub",
    "Mutant Grub",
    Appearance.Sprite("mutant_worm"),
    314,
    149,
    124
)
