package game_data.npc

import game_data.item.Item
import game_data.item.KnightsShield
import game_data.item.PlatinumScepterOfLight
import game_data.item.SilverArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Black Bear - Aggressive forest beast.
 */
object BlackBear : Npc.Monster(
    identifier = "black_bear",
    name = "Black Bear",
    level = 74,
    map = MapId.Monster(2),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(spriteSheet = "black_bear"),
    hp = 778,
    strength = 640,
    agility = 364,
    intelligence = 243,
    moveSpeedTilesPerSecond = 1.5f,
    isRespawning = false,
    drop = listOf(
        // Consumables
        MonsterDrop(DropChance(5, 5, 2), Item.Consumable.Food.RawBoneMeat),
        // Crafting mats
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BlackBearFur),
        // Gear
        MonsterDrop(DropChance(1, 1156), PlatinumScepterOfLight.Common),
        MonsterDrop(DropChance(1, 1233), SilverArmor.Common),
        MonsterDrop(DropChance(1, 2467), KnightsShield.Common),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 216), Item.EnchantingStone.MaxHealthGemIII),
        MonsterDrop(DropChance(1, 216), Item.EnchantingStone.HealthRegenerationGemIII),
        MonsterDrop(DropChance(1, 216), Item.EnchantingStone.AttackGemIII),
    )
)
