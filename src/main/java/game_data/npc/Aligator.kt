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
    id = "aligator",
    name = "Aligator",
    level = 39,
    mapId = MapId.Monster(20),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "aligator"),
    experience = 276,
    health = 339,
    defence = 161,
    damage = 133,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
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
