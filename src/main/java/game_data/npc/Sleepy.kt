/*
 * Declares the boss Sleepy as a constant Npc.Monster object. A literal list of drops is
 * concatenated with the stones that bossEnchantStone produces, and its first argument repeats the
 * boss level of 92.
 */
package game_data.npc

import game_data.item.ArcaneBow
import game_data.item.CursedBow
import game_data.item.CursedStaffOfLight
import game_data.item.GladiatorHelmet
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.StaffOfArcaneLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The six equipment drops are all Rare variants, with odds from one in 12 to one in 36.
 * respawnTimeSec converts two hours through TimeUnit, 2 × 3600 = 7200 seconds, narrowed from Long
 * to Int. A healthRegeneration of 338f is about 1% of the 33516 health.
 */
object Sleepy : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 80080,
    mapId = MapId.Boss(12),
    level = 92,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(DropChance(1, 12), GladiatorHelmet.Rare),
        MonsterDrop(DropChance(1, 18), CursedStaffOfLight.Rare),
        MonsterDrop(DropChance(1, 18), CursedBow.Rare),
        MonsterDrop(DropChance(1, 16), IvoryBoots.Rare),
        MonsterDrop(DropChance(1, 36), ArcaneBow.Rare),
        MonsterDrop(DropChance(1, 36), StaffOfArcaneLight.Rare),
    ) + bossEnchantStone(92, 10),
    isBoss = true,
    range = 1.5f,
    id = "sleepy",
    name = "Sleepy",
    appearance = Appearance.Sprite("cyclope_axeman"),
    health = 33516,
    defence = 1442,
    damage = 471,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 338f,
)
