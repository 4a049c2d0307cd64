/*
 * Defines the Turtle monster as a single object whose constructor arguments fix its stats, map
 * slot, sprite and drop table, with nothing computed at runtime.
 */
package game_data.npc

import game_data.item.ArcBow
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

object Turtle : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 12,
    mapId = MapId.Monster(34),
    level = 3,
    dropList = listOf(
        MonsterDrop(DropChance(1, 3), Item.Consumable.Food.Egg),
        MonsterDrop(DropChance(1, 7), Item.Consumable.Food.RawFish),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.EggShell),
        MonsterDrop(DropChance(1, 32), ArcBow.Common),
        MonsterDrop(DropChance(1, 87), Item.EnchantingStone.DefenseGemI),
        MonsterDrop(DropChance(1, 87), Item.EnchantingStone.HealthRegenerationGemI)
    ),
    isBoss = false,
    range = 1.5f,
    id = "turtle",
    name = "Turtle",
    appearance = Appearance.Sprite("turtle_brown"),
    health = 35,
    defence = 30,
    damage = 19
)
