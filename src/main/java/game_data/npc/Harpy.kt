package game_data.npc

import game_data.item.CursedStaffOfLight
import game_data.item.Item
import game_data.item.RobesOfArcana
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Aggressive monster at MapId.Monster(4). HarpySharptalon has the same HarpyFeather entry at
 * DropChance(1, 10) and the same two tier-IV gems at DropChance(1, 390). These entries are copied,
 * not shared, so both objects must be edited to keep them matched.
 */
object Harpy : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    maxHealth = 986,
    spawnLocation = MapId.Monster(4),
    combatLevel = 85,
    drops = listOf(
        MonsterDrop(
            DropChance(1, 10),
            Item.RareMaterial.HarpyFeather
        ),
        MonsterDrop(
            DropChance(1, 1477),
            RobesOfArcana.Common
        ),
        MonsterDrop(
            DropChance(1, 3693),
            CursedStaffOfLight.Common
        ),
        MonsterDrop(
            DropChance(1, 390),
            Item.EnchantingStone.CriticalChanceGemIV
        ),
        MonsterDrop(
            DropChance(1, 390),
            Item.EnchantingStone.AttackGemIV
        ),
    ),
    questNpc = false,
    speed = 1.5f,
    name = "harpy",
    displayName = "Harpy",
    appearance = Appearance.Sprite(
        name = "harpy",
        largeSprite = true
    ),
    altarExperience = 735,
    npcExperience = 454,
    wikiId = 280,
)
