/*
 * Configures Cyclope Mage as a passive level-92 Npc.Monster singleton with six drops.
 */
package game_data.npc

import game_data.item.CursedStaffOfLight
import game_data.item.CursedSword
import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Unlike the other cyclopes it passes range = 4.5f together with attackParticle = "arcane_attack".
 * In these files every monster with range 4.5f also names an attackParticle. The two DropChance(1,
 * 3_232) entries point at different items.
 */
object CyclopeMage : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 1144,
    mapId = MapId.Monster(70),
    level = 92,
    dropList = listOf(
        MonsterDrop(DropChance(1, 20), Item.Consumable.Food.SpringWaterBag),
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.CyclopeEye),
        MonsterDrop(DropChance(1, 3_232), PaladinBoots.Common),
        MonsterDrop(DropChance(1, 4_309), CursedStaffOfLight.Uncommon),
        MonsterDrop(DropChance(1, 3_232), CursedSword.Uncommon),
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.ManaRegenerationGemIV),
    ),
    isBoss = false,
    range = 4.5f,
    id = "cyclope_mage",
    name = "Cyclope Mage",
    appearance = Appearance.Sprite("cyclope_mage"),
    health = 798,
    defence = 515,
    damage = 304,
    attackParticle = "arcane_attack",
)
