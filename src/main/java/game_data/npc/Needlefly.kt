/*
 * Defines the boss Needlefly as a singleton object whose drop list is a fixed listOf joined with
 * the result of bossEnchantStone, and which also sets respawn time and health regeneration by
 * name.
 */
package game_data.npc

import game_data.item.BeholderStaffOfLight
import game_data.item.FireImbuedStaff
import game_data.item.GuardsSword
import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.item.PlatinumSword
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * It is the only entry here with MapId.Boss rather than MapId.Monster, and with true where the
 * others pass false. The first argument to bossEnchantStone, 62, repeats the fourth positional
 * argument, so both must be edited together. `+` builds a new list with those results after the
 * seven listed drops. respawnTimeSec converts 2 hours to 7200 seconds, narrowed to Int.
 */
object Needlefly : Npc.Monster(
    Behavior.PASSIVE,
    37570,
    MapId.Boss(2),
    62,
    listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat
        ),
        MonsterDrop(
            chance = DropChance(1, 9),
            item = FireImbuedStaff.Rare
        ),
        MonsterDrop(
            chance = DropChance(1, 12),
            item = BeholderStaffOfLight.Rare
        ),
        MonsterDrop(
            chance = DropChance(1, 12),
            item = GuardsSword.Rare
        ),
        MonsterDrop(
            chance = DropChance(1, 12),
            item = IronReflexBox.Rare
        ),
        MonsterDrop(
            chance = DropChance(1, 12),
            item = PaladinBoots.Rare
        ),
        MonsterDrop(
            chance = DropChance(1, 18),
            item = PlatinumSword.Rare
        ),
    ) + bossEnchantStone(62, 10),
    true,
    1.5f,
    "needlefly",
    "Needlefly",
    Appearance.Sprite("dragonfly_green", true),
    19116,
    791,
    306,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 205f
)
