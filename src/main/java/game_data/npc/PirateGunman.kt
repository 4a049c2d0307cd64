/*
 * Defines the Pirate Gunman monster as a singleton built entirely from Npc.Monster constructor
 * arguments. It has the same shape as Pirate but a smaller drop table, 4.5 instead of 1.5 in the
 * Float slot, and an attackParticle passed by name.
 */
package game_data.npc

import game_data.item.GladiatorHelmet
import game_data.item.Item
import game_data.item.SilverArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * attackParticle is named because it follows the positional arguments, and other monsters omit it,
 * which Kotlin allows only when the parameter has a default. The eight Gem III entries share
 * DropChance(1, 162).
 */
object PirateGunman : Npc.Monster(
    Behavior.AGGRESSIVE,
    946,
    MapId.Monster(53),
    83,
    listOf(
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.EmptyBottle),
        MonsterDrop(DropChance(1, 1433), SilverArmor.Common),
        MonsterDrop(DropChance(1, 1500), GladiatorHelmet.Uncommon),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.DefenseGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.MaxHealthGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.ManaRegenerationGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.HealthRegenerationGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.AttackSpeedGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.CriticalPowerGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.CriticalChanceGemIII),
        MonsterDrop(DropChance(1, 162), Item.EnchantingStone.AttackGemIII),
    ),
    false,
    4.5.toFloat(),
    "pirate_gunman",
    "Pirate Gunman",
    Appearance.Sprite("pirate_gunman"),
    718,
    439,
    273,
    attackParticle = "gun_shot",
)
