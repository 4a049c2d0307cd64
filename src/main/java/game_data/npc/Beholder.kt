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
    identifier = "beholder_green",
    name = "Beholder",
    level = 73,
    map = MapId.Monster(75),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(spriteSheet = "beholder_green", mirrorWhileLooking = true),
    hp = 760,
    strength = 629,
    agility = 359,
    intelligence = 240,
    moveSpeedTilesPerSecond = 4.5f,
    atkNextAnimation = "arcane_attack",
    isRespawning = false,
    drop = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BeholderEye),
        // Gear
        MonsterDrop(DropChance(1, 1212), RitualTunic.Common),
        MonsterDrop(DropChance(1, 3231), PlatinumScepterOfLight.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 222), Item.EnchantingStone.ManaRegenerationGemIII),
        MonsterDrop(DropChance(1, 222), Item.EnchantingStone.CriticalPowerGemIII)
    )
)
