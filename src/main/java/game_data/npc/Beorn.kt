package game_data.npc

import game_data.item.CursedSword
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.item.RobesOfArcana
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * Beorn - Passive boss shown as a black bear.
 * Respawns after two hours.
 */
object Beorn : Npc.Monster(
    id = "beorn",
    name = "Beorn",
    level = 85,
    mapId = MapId.Boss(14),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(name = "black_bear"),
    experience = 64090,
    health = 26460,
    defence = 1226,
    damage = 420,
    range = 1.5f,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2L).toInt(), // 2 hrs
    isBoss = true,
    healthRegeneration = 298f,
    dropList = listOf(
        // Consumables
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        // Gear - Blue (Rare)
        MonsterDrop(DropChance(1, 9), RobesOfArcana.Rare),
        MonsterDrop(DropChance(1, 8), HollowSilverShield.Rare),
        MonsterDrop(DropChance(1, 12), CursedSword.Rare),
        MonsterDrop(DropChance(1, 12), StaffOfArcaneFire.Rare),
    ) + bossEnchantStone(85, 10)
)
