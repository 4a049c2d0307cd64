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
    id = "black_bear",
    name = "Black Bear",
    level = 74,
    mapId = MapId.Monster(2),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "black_bear"),
    experience = 778,
    health = 640,
    defence = 364,
    damage = 243,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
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
