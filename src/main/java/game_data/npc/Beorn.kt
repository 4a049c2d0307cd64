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
    identifier = "beorn",
    name = "Beorn",
    level = 85,
    map = MapId.Boss(14),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(spriteSheet = "black_bear"),
    hp = 64090,
    strength = 26460,
    agility = 1226,
    intelligence = 420,
    moveSpeedTilesPerSecond = 1.5f,
    respawnInSeconds = TimeUnit.HOURS.toSeconds(2L).toInt(), // 2 hrs
    isRespawning = true,
    passiveIncomePerMinute = 298f,
    drop = listOf(
        // Consumables
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        // Gear - Blue (Rare)
        MonsterDrop(DropChance(1, 9), RobesOfArcana.Rare),
        MonsterDrop(DropChance(1, 8), HollowSilverShield.Rare),
        MonsterDrop(DropChance(1, 12), CursedSword.Rare),
        MonsterDrop(DropChance(1, 12), StaffOfArcaneFire.Rare),
    ) + bossEnchantStone(85, 10)
)
