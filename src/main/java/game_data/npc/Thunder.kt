/*
 * Declares the boss Thunder as a constant Npc.Monster object whose loot is RawMeat plus the stones
 * that bossEnchantStone returns for level 113.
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
 * The red_dragon sprite runs with continuousAnimation. respawnTimeSec is two hours, or 7200
 * seconds, and 480f regeneration is about 1% of the 47922 health.
 */
object Thunder : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 134100,
    mapId = MapId.Boss(1),
    level = 113,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
    ) + bossEnchantStone(113, 10),
    isBoss = true,
    range = 1.5f,
    id = "thunder",
    name = "Thunder",
    appearance = Appearance.Sprite("red_dragon", continuousAnimation = true),
    health = 47922,
    defence = 2033,
    damage = 556,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 480f,
)
