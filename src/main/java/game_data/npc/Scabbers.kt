/*
 * Defines the Scabbers boss as a singleton whose drop list is explicit food and Rare gear followed
 * by whatever bossEnchantStone(10, 10) returns. It also passes the named respawn and health
 * regeneration arguments.
 */
package game_data.npc

import game_data.item.ArcBow
import game_data.item.EnchantedStaffOfFire
import game_data.item.FireStick
import game_data.item.IronSword
import game_data.item.Item
import game_data.item.WoodenBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The fourth positional argument here is 10, far below the other bosses, and bossEnchantStone
 * receives that same 10 as its first argument. respawnTimeSec works out to 7200 seconds.
 */
object Scabbers : Npc.Monster(
    Behavior.PASSIVE,
    2300,
    MapId.Boss(17),
    10,
    listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 6), ArcBow.Rare),
        MonsterDrop(DropChance(1, 6), FireStick.Rare),
        MonsterDrop(DropChance(1, 6), WoodenBow.Rare),
        MonsterDrop(DropChance(1, 6), EnchantedStaffOfFire.Rare),
        MonsterDrop(DropChance(1, 9), IronSword.Rare),
    ) + bossEnchantStone(10, 10),
    true,
    1.5.toFloat(),
    "scabbers",
    "Scabbers",
    Appearance.Sprite("scabbers"),
    2520,
    110,
    60,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 34.0f,
)
