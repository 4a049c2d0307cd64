/*
 * Defines the Mountain Goat as one passive Npc.Monster object with fixed stats and six literal
 * drops.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.item.SilverArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Only the RawBoneMeat entry uses named arguments and a three-argument DropChance(3, 5, 2); the
 * rest are positional. The id and sprite key are grey_mountain_goat rather than a form of the
 * display name. The two tier III gems share DropChance(1, 222).
 */
object MountainGoat : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 760,
    mapId = MapId.Monster(1),
    level = 73,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(3, 5, 2),
            item = Item.Consumable.Food.RawBoneMeat,
        ),
        MonsterDrop(
            DropChance(1, 10),
            Item.RareMaterial.GoatHoof,
        ),
        MonsterDrop(
            DropChance(1, 2424),
            SilverArmor.Common,
        ),
        MonsterDrop(
            DropChance(1, 2575),
            PaladinBoots.Uncommon,
        ),
        MonsterDrop(
            DropChance(1, 222),
            Item.EnchantingStone.CriticalPowerGemIII,
        ),
        MonsterDrop(
            DropChance(1, 222),
            Item.EnchantingStone.CriticalChanceGemIII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "grey_mountain_goat",
    name = "Mountain Goat",
    appearance = Appearance.Sprite("grey_mountain_goat"),
    health = 629,
    defence = 359,
    damage = 240,
)
