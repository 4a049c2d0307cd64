/*
 * Defines the Wolf Alpha monster as a single object of fixed stats, map slot, sprite and drop
 * table.
 */
package game_data.npc

import game_data.item.ClothRobe
import game_data.item.Item
import game_data.item.StaffOfFire
import game_data.item.WoodenBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Sits just above Wolf in level, experience and stats; its RawMeat entry DropChance(3, 5, 2)
 * yields minDropped 2 and maxDropped 3, printed as (2-3):5, and its WolfFur denominator is 7
 * against the Wolf's 10.
 */
object WolfAlpha : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 63,
    mapId = MapId.Monster(41),
    level = 13,
    dropList = listOf(
        MonsterDrop(DropChance(3, 5, 2), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 7), Item.RareMaterial.WolfFur),
        MonsterDrop(DropChance(1, 129), StaffOfFire.Common),
        MonsterDrop(DropChance(1, 194), ClothRobe.Common),
        MonsterDrop(DropChance(1, 207), WoodenBow.Uncommon),
        MonsterDrop(DropChance(1, 77), Item.EnchantingStone.AttackSpeedGemI)
    ),
    isBoss = false,
    range = 1.5f,
    id = "wolf_alpha",
    name = "Wolf Alpha",
    appearance = Appearance.Sprite("wolf_alpha"),
    health = 130,
    defence = 48,
    damage = 54
)
