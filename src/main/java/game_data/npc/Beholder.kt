package game_data.npc

import game_data.item.Item
import game_data.item.PlatinumScepterOfLight
import game_data.item.RitualTunic
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Beholder (Green) - Passive beholder with arcane attacks.
 */
object Beholder : Npc.Monster(
    id = "beholder_green",
    name = "Beholder",
    level = 73,
    mapId = MapId.Monster(75),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(name = "beholder_green", continuousAnimation = true),
    experience = 760,
    health = 629,
    defence = 359,
    damage = 240,
    range = 4.5f,
    attackParticle = "arcane_attack",
    isBoss = false,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BeholderEye),
        // Gear
        MonsterDrop(DropChance(1, 1212), RitualTunic.Common),
        MonsterDrop(DropChance(1, 3231), PlatinumScepterOfLight.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 222), Item.EnchantingStone.ManaRegenerationGemIII),
        MonsterDrop(DropChance(1, 222), Item.EnchantingStone.CriticalPowerGemIII)
    )
)
