/*
 * A passive level-48 monster kind, a singleton whose Npc.Monster arguments hold its stats, its
 * placement on monster map 29 and its drops.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.OakBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * It lists the same four gems as Goblin but with 114 instead of 120, and the mineral piece with 5
 * instead of 6, alongside slightly higher health, defence and damage.
 */
object GoblinMiner : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 382,
    mapId = MapId.Monster(29),
    level = 48,
    dropList = listOf(
        MonsterDrop(DropChance(1, 15), Item.Consumable.Food.CookedChop),
        MonsterDrop(DropChance(1, 5), Item.RareMaterial.MineralPiece),
        MonsterDrop(DropChance(1, 1756), OakBow.Common),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.ManaRegenerationGemII),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.AttackSpeedGemII),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.CriticalPowerGemII),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.CriticalChanceGemII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "goblin_miner",
    name = "Goblin Miner",
    appearance = Appearance.Sprite("goblin_miner"),
    health = 414,
    defence = 209,
    damage = 160
)
