/*
 * A passive level-69 monster kind defined entirely through the constructor arguments of a
 * singleton Npc.Monster object.
 */
package game_data.npc

import game_data.item.Buckler
import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.LeatherArmor
import game_data.item.RobesOfArcana
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The food entry is the only drop here built with a three-argument DropChance(2, 5, 1); the sprite
 * key "Frog" is capitalised while the id is "frog", and the two are passed as separate strings, so
 * neither follows from the other.
 */
object Frog : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 690,
    mapId = MapId.Monster(24),
    level = 69,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawBoneMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.FrogLeaf),
        MonsterDrop(DropChance(1, 845), Buckler.Common),
        MonsterDrop(DropChance(1, 845), LeatherArmor.Common),
        MonsterDrop(DropChance(1, 2252), IronReflexBox.Uncommon),
        MonsterDrop(DropChance(1, 3590), RobesOfArcana.Uncommon),
        MonsterDrop(DropChance(1, 246), Item.EnchantingStone.HealthRegenerationGemIII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "frog",
    name = "Frog",
    appearance = Appearance.Sprite("Frog"),
    health = 761,
    defence = 278,
    damage = 227
)
