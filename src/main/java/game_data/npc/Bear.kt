package game_data.npc

import game_data.item.BronzeHelmet
import game_data.item.EnchantedStaffOfFire
import game_data.item.Item
import game_data.item.LightAdeptStaff
import game_data.item.StaffOfLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Bear - Aggressive forest beast.
 */
object Bear : Npc.Monster(
    id = "bear",
    name = "Bear",
    level = 23,
    mapId = MapId.Monster(76),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "bear"),
    experience = 130,
    health = 216,
    defence = 92,
    damage = 87,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
        MonsterDrop(DropChance(5, 5, 3), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BearFang),
        // Gear
        MonsterDrop(DropChance(1, 162), BronzeHelmet.Common),
        MonsterDrop(DropChance(1, 202), EnchantedStaffOfFire.Common),
        MonsterDrop(DropChance(1, 269), LightAdeptStaff.Common),
        MonsterDrop(DropChance(1, 687), BronzeHelmet.Uncommon),
        MonsterDrop(DropChance(1, 862), StaffOfLight.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 67), Item.EnchantingStone.DefenseGemI)
    )
)
