/*
 * An aggressive monster kind described only by the arguments its singleton object passes to
 * Npc.Monster.
 */
package game_data.npc

import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.item.PlatinumScepterOfLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Its defence of 500 is higher than its health of 459; the meat entry uses DropChance(3, 10, 2),
 * while the egg and Aragonit use the two-argument form with 15 and 10.
 */
object GiantTurtle : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 724,
    mapId = MapId.Monster(66),
    level = 71,
    dropList = listOf(
        MonsterDrop(DropChance(1, 15), Item.Consumable.Food.Egg),
        MonsterDrop(DropChance(3, 10, 2), Item.Consumable.Food.RawBoneMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.Aragonit),
        MonsterDrop(DropChance(1, 1094), IronReflexBox.Common),
        MonsterDrop(DropChance(1, 1462), PlatinumScepterOfLight.Common),
        MonsterDrop(DropChance(1, 1864), PaladinBoots.Uncommon),
        MonsterDrop(DropChance(1, 234), Item.EnchantingStone.DefenseGemIII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "giant_turtle",
    name = "Giant Turtle",
    appearance = Appearance.Sprite("giant_turtle"),
    health = 459,
    defence = 500,
    damage = 233
)
