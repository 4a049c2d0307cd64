/*
 * Defines the Lucifer boss as one Npc.Monster object whose only explicit drops are meat and one
 * staff. The rest of its table comes from bossEnchantStone for level 105.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.StaffOfArcaneLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * respawnTimeSec works out to 2 × 3600 = 7200 seconds, as for the other bosses here. bossLevel
 * repeats level rather than reading it, so each 105 changes separately.
 */
object Lucifer : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 114900,
    mapId = MapId.Boss(16),
    level = 105,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(
            chance = DropChance(1, 45),
            item = StaffOfArcaneLight.Rare,
        ),
    ) + bossEnchantStone(
        bossLevel = 105,
        changePerStone = 10,
    ),
    isBoss = true,
    range = 1.5f,
    id = "lucifer",
    name = "Lucifer",
    appearance = Appearance.Sprite(
        name = "lucifer",
        continuousAnimation = true,
    ),
    health = 49728,
    defence = 1809,
    damage = 532,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 466f,
)
