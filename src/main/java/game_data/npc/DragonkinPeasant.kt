/*
 * A passive monster kind held as a singleton object; every value is a constructor argument to
 * Npc.Monster, so changing its data means editing these arguments.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Its id and sprite key are both the bare string "dragonkin", unlike the display name; the horn
 * entry uses 10 where DragonkinGuard uses 7.
 */
object DragonkinPeasant : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 1192,
    mapId = MapId.Monster(10),
    level = 94,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.DragonkinHorn),
        MonsterDrop(DropChance(1, 1241), PaladinBoots.Common),
        MonsterDrop(DropChance(1, 4137), MountainFireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 310), Item.EnchantingStone.DefenseGemIV),
        MonsterDrop(DropChance(1, 310), Item.EnchantingStone.HealthRegenerationGemIV)
    ),
    isBoss = false,
    range = 1.5f,
    id = "dragonkin",
    name = "Dragonkin Peasant",
    appearance = Appearance.Sprite(
        "dragonkin"
    ),
    health = 817,
    defence = 536,
    damage = 311
)
