/*
 * Configures Cyclope, a level-85 Npc.Monster singleton, with six drops and the default respawn and
 * regeneration values.
 */
package game_data.npc

import game_data.item.CursedSword
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * CyclopeEye also appears in the Cyclope Axeman and Cyclope Mage drop lists, each with its own
 * DropChance, so the three tables are edited independently. The literals 1_477, 2_955 and 3_940
 * read as 1477, 2955 and 3940.
 */
object Cyclope : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 986,
    mapId = MapId.Monster(69),
    level = 85,
    dropList = listOf(
        MonsterDrop(DropChance(1, 15), Item.Consumable.Food.Apple),
        MonsterDrop(DropChance(1, 12), Item.RareMaterial.CyclopeEye),
        MonsterDrop(DropChance(1, 1_477), PaladinBoots.Common),
        MonsterDrop(DropChance(1, 2_955), HollowSilverShield.Common),
        MonsterDrop(DropChance(1, 3_940), CursedSword.Uncommon),
        MonsterDrop(DropChance(1, 390), Item.EnchantingStone.MaxHealthGemIV),
    ),
    isBoss = false,
    range = 1.5f,
    id = "cyclope",
    name = "Cyclope",
    appearance = Appearance.Sprite("cyclope"),
    health = 735,
    defence = 454,
    damage = 280,
)
