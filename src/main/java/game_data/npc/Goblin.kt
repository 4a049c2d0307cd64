/*
 * A passive level-45 monster kind given entirely as constructor arguments to a singleton
 * Npc.Monster object.
 */
package game_data.npc

import game_data.item.BroadSword
import game_data.item.EnchantedStaffOfLight
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The four second-tier gems share DropChance(1, 120), and GoblinMiner repeats them with 114;
 * EnchantedStaffOfLight here is Uncommon with 1237, a smaller second argument than the Common
 * BroadSword's 1546.
 */
object Goblin : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 346,
    mapId = MapId.Monster(28),
    level = 45,
    dropList = listOf(
        MonsterDrop(DropChance(1, 6), Item.RareMaterial.MineralPiece),
        MonsterDrop(DropChance(1, 1546), BroadSword.Common),
        MonsterDrop(DropChance(1, 1237), EnchantedStaffOfLight.Uncommon),
        MonsterDrop(DropChance(1, 120), Item.EnchantingStone.ManaRegenerationGemII),
        MonsterDrop(DropChance(1, 120), Item.EnchantingStone.AttackSpeedGemII),
        MonsterDrop(DropChance(1, 120), Item.EnchantingStone.CriticalPowerGemII),
        MonsterDrop(DropChance(1, 120), Item.EnchantingStone.CriticalChanceGemII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "goblin",
    name = "Goblin",
    appearance = Appearance.Sprite("goblin"),
    health = 387,
    defence = 196,
    damage = 151
)
