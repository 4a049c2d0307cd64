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
    id = "salamander_black",
    name = "Black Salamander",
    level = 90,
    mapId = MapId.Monster(7),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "salamander_black"),
    experience = 1096,
    health = 781,
    defence = 492,
    damage = 297,
    range = 4.5f,
    attackParticle = "poison_attack",
    isBoss = false,
    dropList = listOf(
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
