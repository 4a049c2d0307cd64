/*
 * Defines the Queen Shiva boss as a singleton whose drop list is one food entry followed by
 * whatever bossEnchantStone(108, 10) returns.
 */
package game_data.npc

import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The first bossEnchantStone argument matches the 108 passed fourth, and respawnTimeSec evaluates
 * to 7200, which is two hours in seconds.
 */
object QueenShiva : Npc.Monster(
    Behavior.PASSIVE,
    122100,
    MapId.Boss(13),
    108,
    listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
    ) + bossEnchantStone(108, 10),
    true,
    1.5.toFloat(),
    "queen_shiva",
    "Queen Shiva",
    Appearance.Sprite("naga_queen"),
    49014,
    1893,
    541,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 471.0f,
)
