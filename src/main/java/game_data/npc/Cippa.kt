/*
 * Configures the boss Cippa as an Npc.Monster singleton. Its seven fixed drops and the entries
 * that bossEnchantStone(87, 10) builds are joined with + into one list when the object
 * initialises.
 */
package game_data.npc

import game_data.item.CursedBow
import game_data.item.CursedStaffOfLight
import game_data.item.GladiatorHelmet
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone

import java.util.concurrent.TimeUnit

/**
 * The 87 passed to bossEnchantStone repeats level = 87 by hand. Appearance.Sprite gets an extra
 * true argument here, a form shared with CrownDragonfly, Dragon and DragonHatchling.
 * respawnTimeSec evaluates to 7200 seconds, the same two hours as the other bosses.
 */
object Cippa : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 72_100,
    mapId = MapId.Boss(15),
    level = 87,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 16), GladiatorHelmet.Rare),
        MonsterDrop(DropChance(1, 16), HollowSilverShield.Rare),
        MonsterDrop(DropChance(1, 24), CursedStaffOfLight.Rare),
        MonsterDrop(DropChance(1, 24), CursedBow.Rare),
        MonsterDrop(DropChance(1, 24), StaffOfArcaneFire.Rare),
        MonsterDrop(DropChance(1, 46), IvoryBoots.Rare),
    ) + bossEnchantStone(87, 10),
    isBoss = true,
    range = 1.5f,
    id = "cippa",
    name = "Cippa",
    appearance = Appearance.Sprite("cippa", true),
    health = 31_668,
    defence = 1_313,
    damage = 445,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 314f,
)
