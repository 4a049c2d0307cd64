/*
 * Defines the Water Elemental monster as one object holding fixed stats, map slot, sprite and drop
 * table.
 */
package game_data.npc

import game_data.item.CursedSword
import game_data.item.Item
import game_data.item.RobesOfArcana
import game_data.item.VeteranShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Passes true for the sprite's continuousAnimation and also sets attackParticle, which the other
 * monsters beside it leave out; its drop denominators run from 10 for BlueJade up to 3475 for the
 * Uncommon VeteranShield.
 */
object WaterElemental : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1168,
    mapId = MapId.Monster(40),
    level = 93,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BlueJade),
        MonsterDrop(DropChance(1, 3270), RobesOfArcana.Common),
        MonsterDrop(DropChance(1, 3270), CursedSword.Uncommon),
        MonsterDrop(DropChance(1, 3475), VeteranShield.Uncommon),
        MonsterDrop(DropChance(1, 320), Item.EnchantingStone.MaxHealthGemIV),
        MonsterDrop(DropChance(1, 320), Item.EnchantingStone.ManaRegenerationGemIV)
    ),
    isBoss = false,
    range = 4.5f,
    id = "water_elemental",
    name = "Water Elemental",
    appearance = Appearance.Sprite("water_elemental", true),
    health = 808,
    defence = 528,
    damage = 308,
    attackParticle = "water_attack"
)
