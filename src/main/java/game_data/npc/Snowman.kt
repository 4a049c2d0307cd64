/*
 * Declares the Snowman boss as a constant Npc.Monster object whose only literal drop is RawMeat;
 * all other loot comes from bossEnchantStone.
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
 * bossEnchantStone gets 111, the same value as level. The respawn time of two hours comes to 7200
 * seconds through TimeUnit.
 */
object Snowman : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 129300,
    mapId = MapId.Boss(0),
    level = 111,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
    ) + bossEnchantStone(111, 10),
    isBoss = true,
    range = 1.5f,
    id = "snowman",
    name = "Snowman",
    appearance = Appearance.Sprite("snowman_boss"),
    health = 48342,
    defence = 1977,
    damage = 550,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 476f,
)
