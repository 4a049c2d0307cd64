/*
 * Defines Captain Bladeblack as a single Kotlin object whose stats, drop table and timers are all
 * fixed constructor arguments to Npc.Monster, evaluated once when the object is first accessed.
 * The drop list joins eight hand-written entries with whatever bossEnchantStone(95, 10) returns,
 * using +. The 95 repeats the level literal but is not tied to it, so both must be edited
 * together.
 */
package game_data.npc

import game_data.item.CursedBow
import game_data.item.FireSword
import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.item.StaffOfArcaneFire
import game_data.item.VeteranShield
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone

import java.util.concurrent.TimeUnit

/**
 * respawnTimeSec: TimeUnit.HOURS.toSeconds(2) gives the Long 7200, which is narrowed to Int.
 */
object CaptainBladeblack : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 85_260,
    mapId = MapId.Boss(10),
    level = 95,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 18), CursedBow.Rare),
        MonsterDrop(DropChance(1, 18), StaffOfArcaneFire.Rare),
        MonsterDrop(DropChance(1, 16), VeteranShield.Rare),
        MonsterDrop(DropChance(1, 24), MountainFireImbuedStaff.Rare),
        MonsterDrop(DropChance(1, 16), PaladinArmor.Rare),
        MonsterDrop(DropChance(1, 16), VikingHelmet.Rare),
        MonsterDrop(DropChance(1, 36), FireSword.Rare),
    ) + bossEnchantStone(95, 10),
    isBoss = true,
    range = 1.5f,
    id = "captain_bladeblack",
    name = "Captain Bladeblack",
    appearance = Appearance.Sprite("pirate_captain"),
    health = 34_608,
    defence = 1_529,
    damage = 488,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 353f,
)
