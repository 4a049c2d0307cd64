package game_data.npc

import game_data.item.EbonBow
import game_data.item.Item
import game_data.item.LeatherArmor
import game_data.item.SilkTunic
import game_data.item.StaffOfBeholder
import game_data.item.StaffOfLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Beetle - Aggressive armored insect.
 */
object Beetle : Npc.Monster(
    id = "beetle",
    name = "Beetle",
    level = 28,
    mapId = MapId.Monster(17),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite(name = "beetle"),
    experience = 170,
    health = 256,
    defence = 115,
    damage = 101,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BeetleCarapace),
        // Gear
        MonsterDrop(DropChance(1, 225), LeatherArmor.Common),
        MonsterDrop(DropChance(1, 374), StaffOfLight.Common),
        MonsterDrop(DropChance(1, 599), SilkTunic.Common),
        MonsterDrop(DropChance(1, 798), EbonBow.Uncommon),
        MonsterDrop(DropChance(1, 1198), StaffOfBeholder.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 62), Item.EnchantingStone.MaxHealthGemI),
        MonsterDrop(DropChance(1, 62), Item.EnchantingStone.HealthRegenerationGemI)
    )
)
