/*
 * Defines the Wolf monster as a single object of fixed stats, map slot, sprite and drop table.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.LightAdeptStaff
import game_data.item.Sparklight
import game_data.item.WoolBoots
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The RawMeat entry is the only one with a count range: DropChance(2, 5, 1) gives minDropped 1 and
 * maxDropped 2, which DropChance.toString prints as (1-2):5, while every other entry keeps
 * minDropped equal to maxDropped 1.
 */
object Wolf : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 51,
    mapId = MapId.Monster(42),
    level = 11,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.WolfFur),
        MonsterDrop(DropChance(1, 72), WoolBoots.Common),
        MonsterDrop(DropChance(1, 144), WoolShirt.Common),
        MonsterDrop(DropChance(1, 45), Sparklight.Common),
        MonsterDrop(DropChance(1, 154), LightAdeptStaff.Uncommon),
        MonsterDrop(DropChance(1, 79), Item.EnchantingStone.DefenseGemI)
    ),
    isBoss = false,
    range = 1.5f,
    id = "wolf",
    name = "Wolf",
    appearance = Appearance.Sprite("wolf"),
    health = 113,
    defence = 40,
    damage = 47
)
