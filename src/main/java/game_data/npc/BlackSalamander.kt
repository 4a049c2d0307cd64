package game_data.npc

import game_data.item.GladiatorHelmet
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Black Salamander - Aggressive salamander with poison attacks.
 */
object BlackSalamander : Npc.Monster(
    identifier = "salamander_black",
    name = "Black Salamander",
    level = 90,
    map = MapId.Monster(7),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(spriteSheet = "salamander_black"),
    hp = 1096,
    strength = 781,
    agility = 492,
    intelligence = 297,
    moveSpeedTilesPerSecond = 4.5f,
    atkNextAnimation = "poison_attack",
    isRespawning = false,
    drop = listOf(
        // Consumables
        MonsterDrop(DropChance(1, 15, 4), Item.Consumable.Food.RawSteak),
        // Crafting mats
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.SalamanderHead),
        // Gear
        MonsterDrop(DropChance(1, 1184), HollowSilverShield.Common),
        MonsterDrop(DropChance(1, 1579), GladiatorHelmet.Common),
        MonsterDrop(DropChance(1, 2516), HollowSilverShield.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 350), Item.EnchantingStone.DefenseGemIV),
    )
)
