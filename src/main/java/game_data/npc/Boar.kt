package game_data.npc

import game_data.item.Buckler
import game_data.item.ClothRobe
import game_data.item.EnchantedStaffOfFire
import game_data.item.Item
import game_data.item.WoodenBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Boar - Aggressive forest dweller.
 */
object Boar : Npc.Monster(
    id = "boar",
    name = "Boar",
    level = 17,
    mapId = MapId.Monster(21),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "boar"),
    experience = 88,
    health = 167,
    defence = 65,
    damage = 69,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
        MonsterDrop(DropChance(4, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BoarTusk),
        // Gear
        MonsterDrop(DropChance(1, 95), ClothRobe.Common),
        MonsterDrop(DropChance(1, 159), WoodenBow.Common),
        MonsterDrop(DropChance(1, 159), Buckler.Common),
        MonsterDrop(DropChance(1, 318), EnchantedStaffOfFire.Common),
        MonsterDrop(DropChance(1, 543), EnchantedStaffOfFire.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 73), Item.EnchantingStone.ManaRegenerationGemI),
        MonsterDrop(DropChance(1, 73), Item.EnchantingStone.AttackGemI)
    )
)
