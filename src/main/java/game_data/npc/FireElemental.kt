/*
 * A ranged aggressive monster kind stored as a singleton; unlike the melee kinds nearby, it sets
 * range to 4.5f and also passes an attackParticle name to Npc.Monster.
 */
package game_data.npc

import game_data.item.CursedSword
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.StaffOfArcaneLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * CursedSword appears twice, as Common with 3947 and as Uncommon with 3157; the sprite gets a
 * second argument of true, as FuryDragonfly's does.
 */
object FireElemental : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1096,
    mapId = MapId.Monster(8),
    level = 90,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.VolcanicLump),
        MonsterDrop(DropChance(1, 3947), StaffOfArcaneLight.Common),
        MonsterDrop(DropChance(1, 3947), CursedSword.Common),
        MonsterDrop(DropChance(1, 3157), CursedSword.Uncommon),
        MonsterDrop(DropChance(1, 3157), IvoryBoots.Uncommon),
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.ManaRegenerationGemIV),
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.AttackSpeedGemIV)
    ),
    isBoss = false,
    range = 4.5f,
    id = "fire_elemental",
    name = "Fire Elemental",
    appearance = Appearance.Sprite("fire_elemental", true) ,
    health = 781,
    defence = 492,
    damage = 297,
    attackParticle = "fire_staff"
)
