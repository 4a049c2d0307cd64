package game_data.npc

import game_data.item.GladiatorHelmet
import game_data.item.Item
import game_data.item.KnightsShield
import game_data.item.PlatinumSword
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Beholder Elite (Red) - Passive elite beholder with arcane attacks.
 */
object BeholderElite : Npc.Monster(
    id = "beholder_red",
    name = "Beholder Elite",
    level = 75,
    mapId = MapId.Monster(73),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(name = "beholder_red", continuousAnimation = true),
    experience = 796,
    health = 647,
    defence = 372,
    damage = 246,
    range = 4.5f,
    attackParticle = "arcane_attack",
    isBoss = false,
    dropList = listOf(
        // Consumables
        MonsterDrop(DropChance(1, 50), Item.Consumable.TownPortalScroll),
        MonsterDrop(DropChance(1, 180), Item.Consumable.Potion.ManaPotion3),
        // Crafting mats
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.BeholderEye),
        // Gear
        MonsterDrop(DropChance(1, 1177), PlatinumSword.Common),
        MonsterDrop(DropChance(1, 1255), KnightsShield.Common),
        MonsterDrop(DropChance(1, 2667), GladiatorHelmet.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 210), Item.EnchantingStone.ManaRegenerationGemIII),
        MonsterDrop(DropChance(1, 210), Item.EnchantingStone.CriticalPowerGemIII),
    )
)
