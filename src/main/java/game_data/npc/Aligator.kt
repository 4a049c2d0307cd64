package game_data.npc

import game_data.item.Item
import game_data.item.StaffOfBeholder
import game_data.item.SteelHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Aligator - Aggressive monster.
 */
object Aligator : Npc.Monster(
    identifier = "aligator",
    name = "Aligator",
    level = 39,
    map = MapId.Monster(20),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(spriteSheet = "aligator"),
    hp = 276,
    strength = 339,
    agility = 161,
    intelligence = 133,
    moveSpeedTilesPerSecond = 1.5f,
    isRespawning = false,
    drop = listOf(
        MonsterDrop(DropChance(2, 8, 1), Item.Consumable.Food.RawChop),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.AligatorEye),
        // Gear
        MonsterDrop(DropChance(1, 472), StaffOfBeholder.Common),
        MonsterDrop(DropChance(1, 503), SteelHelmet.Common),
        MonsterDrop(DropChance(1, 1069), SteelHelmet.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 132), Item.EnchantingStone.CriticalPowerGemII),
        MonsterDrop(DropChance(1, 132), Item.EnchantingStone.AttackGemII)
    )
)
