/*
 * Defines the Zombie monster as one object whose constructor arguments set its level 48 stats, map
 * slot, sprite and drop table.
 */
package game_data.npc

import game_data.item.EnchantedStaffOfLight
import game_data.item.FireImbuedStaff
import game_data.item.IronArmor
import game_data.item.Item
import game_data.item.OakBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Holds nine drop entries; FireImbuedStaff appears twice, Common at denominator 681 and Uncommon
 * at 1815, because each rarity needs its own MonsterDrop, and the two level II gems share
 * denominator 114.
 */
object Zombie : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 380,
    mapId = MapId.Monster(39),
    level = 48,
    dropList = listOf(
        MonsterDrop(DropChance(1, 100), Item.Consumable.Potion.HealthPotion2),
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.ZombieBrain),
        MonsterDrop(DropChance(1, 510), EnchantedStaffOfLight.Common),
        MonsterDrop(DropChance(1, 681), FireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 681), OakBow.Common),
        MonsterDrop(DropChance(1, 1361), IronArmor.Common),
        MonsterDrop(DropChance(1, 1815), FireImbuedStaff.Uncommon),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.MaxHealthGemII),
        MonsterDrop(DropChance(1, 114), Item.EnchantingStone.HealthRegenerationGemII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "zombie",
    name = "Zombie",
    appearance = Appearance.Sprite("zombie"),
    health = 414,
    defence = 209,
    damage = 160
)
