/*
 * Configures Chicken as a level-1 Npc.Monster singleton with three drops.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Only the egg drop uses the three-argument DropChance form. The sprite key "CHICKEN" is upper
 * case while id stays "chicken", because each string is passed separately.
 */
object Chicken : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 8,
    mapId = MapId.Monster(72),
    level = 1,
    dropList = listOf(
        MonsterDrop(DropChance(2, 2, 1), Item.Consumable.Food.Egg),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.ChickenBeak),
        MonsterDrop(DropChance(1, 64), WoolShirt.Common),
    ),
    isBoss = false,
    range = 1.5f,
    id = "chicken",
    name = "Chicken",
    appearance = Appearance.Sprite("CHICKEN"),
    health = 35,
    defence = 7,
    damage = 11,
)
