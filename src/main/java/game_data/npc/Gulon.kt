package game_data.npc

import game_data.item.IvoryBoots
import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.item.StaffOfArcaneLight
import game_data.item.VeteranShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * Boss at MapId.Boss(9) with a large sprite. Each MonsterDrop here takes its arguments by
 * position, the chance first and the item second, the same order as the named form used elsewhere.
 * bossEnchantStone(97, 10) repeats the level 97 by hand. despawnSeconds is 2 × 3600 = 7200.
 */
object Gulon : Npc.Monster(
    behavior = Behavior.PASSIVE,
    maxHealth = 95700,
    spawnLocation = MapId.Boss(9),
    combatLevel = 97,
    drops = listOf(
        MonsterDrop(
            DropChance(2, 5, 1),
            Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(
            DropChance(1, 48),
            IvoryBoots.Rare,
        ),
        MonsterDrop(
            DropChance(1, 48),
            MountainFireImbuedStaff.Rare,
        ),
        MonsterDrop(
            DropChance(1, 32),
            PaladinArmor.Rare,
        ),
        MonsterDrop(
            DropChance(1, 48),
            StaffOfArcaneLight.Rare,
        ),
        MonsterDrop(
            DropChance(1, 96),
            VeteranShield.Rare,
        ),
    ) + bossEnchantStone(97, 10),
    questNpc = true,
    speed = 1.5f,
    name = "gulon",
    displayName = "Gulon",
    appearance = Appearance.Sprite(
        name = "gulon",
        largeSprite = true,
    ),
    altarExperience = 35238,
    npcExperience = 1585,
    wikiId = 499,
    despawnSeconds = TimeUnit.HOURS.toSeconds(2).toInt(),
    aggroRange = 362f,
)
