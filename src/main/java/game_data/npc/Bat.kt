package game_data.npc

import game_data.item.ArcBow
import game_data.item.FireStick
import game_data.item.Item
import game_data.item.LeatherHelmet
import game_data.item.SquireSword
import game_data.item.StaffOfFire
import game_data.item.WoolBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Bat - Aggressive flying creature.
 */
object Bat : Npc.Monster(
    id = "bat",
    name = "Bat",
    level = 7,
    mapId = MapId.Monster(77),
    behavior = Behavior.AGGRESSIVE,
    appearance = Appearance.Sprite("bat", continuousAnimation = true),
    experience = 32,
    health = 94,
    defence = 26,
    damage = 33,
    range = 1.5f,
    isBoss = false,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.BatWing),
        // Gear
        MonsterDrop(DropChance(1, 29), WoolBoots.Common),
        MonsterDrop(DropChance(1, 79), StaffOfFire.Common),
        MonsterDrop(DropChance(1, 103), LeatherHelmet.Common),
        MonsterDrop(DropChance(1, 103), ArcBow.Uncommon),
        MonsterDrop(DropChance(1, 105), FireStick.Uncommon),
        MonsterDrop(DropChance(1, 105), StaffOfFire.Uncommon),
        MonsterDrop(DropChance(1, 283), SquireSword.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 83), Item.EnchantingStone.ManaRegenerationGemI),
        MonsterDrop(DropChance(1, 83), Item.EnchantingStone.HealthRegenerationGemI)
    )
)
