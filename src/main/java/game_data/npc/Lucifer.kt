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
 * Boss at MapId.Boss(16) with a large sprite and aggroRange 466f. Besides meat, its listed table
 * holds one item, StaffOfArcaneLight.Rare at DropChance(1, 45). The rest comes from
 * bossEnchantStone. despawnSeconds is 7200.
 */
object Lucifer : Npc.Monster(
    behavior = Behavior.PASSIVE,
    maxHealth = 114900,
    spawnLocation = MapId.Boss(16),
    combatLevel = 105,
    drops = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(
            chance = DropChance(1, 45),
            item = StaffOfArcaneLight.Rare,
        ),
    ) + bossEnchantStone(
        combatLevel = 105,
        chancePer = 10,
    ),
    questNpc = true,
    speed = 1.5f,
    name = "lucifer",
    displayName = "Lucifer",
    appearance = Appearance.Sprite(
        name = "lucifer",
        largeSprite = true,
    ),
    altarExperience = 49728,
    npcExperience = 1809,
    wikiId = 532,
    despawnSeconds = TimeUnit.HOURS.toSeconds(2).toInt(),
    aggroRange = 466f,
)
