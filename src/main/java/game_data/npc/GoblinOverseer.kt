/*
 * Defines the Goblin Overseer as one aggressive Npc.Monster with fixed combat stats, level,
 * experience, map slot and an ordered drop table. Every value is a constructor literal, so
 * changing the monster means editing these arguments. Because it is a Kotlin object, the instance
 * and its drop list are built once, on first access.
 */
package game_data.npc

import game_data.item.BeholderStaffOfLight
import game_data.item.GuardsSword
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The three tier II gem entries share identical DropChance(1, 106) arguments, so editing one
 * leaves the others unchanged. respawnTimeSec and healthRegeneration are not passed, so whatever
 * defaults Npc.Monster declares apply.
 */
object GoblinOverseer : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 434,
    mapId = MapId.Monster(30),
    level = 52,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 4),
            item = Item.RareMaterial.MineralPiece,
        ),
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.FreshMilk,
        ),
        MonsterDrop(
            chance = DropChance(1, 1811),
            item = BeholderStaffOfLight.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 3051),
            item = GuardsSword.Uncommon,
        ),
        MonsterDrop(
            chance = DropChance(1, 106),
            item = Item.EnchantingStone.CriticalPowerGemII,
        ),
        MonsterDrop(
            chance = DropChance(1, 106),
            item = Item.EnchantingStone.CriticalChanceGemII,
        ),
        MonsterDrop(
            chance = DropChance(1, 106),
            item = Item.EnchantingStone.AttackGemII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "goblin_overseer",
    name = "Goblin Overseer",
    appearance = Appearance.Sprite("goblin_overseer"),
    health = 447,
    defence = 229,
    damage = 173,
)
