/*
 * A single aggressive monster kind, declared as a Kotlin object so its stats, drop table and
 * sprite are built once, on first access, and passed to the Npc.Monster constructor.
 */
package game_data.npc

import game_data.item.ArcaneBow
import game_data.item.FireSword
import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Of the eight drops, the horn has the smallest DropChance second argument, 7, the gear uses
 * values from 2150 to 4588, and both gems share 250; the id and the sprite key are the same string
 * here.
 */
object DragonkinGuard : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1340,
    mapId = MapId.Monster(13),
    level = 99,
    dropList = listOf(
        MonsterDrop(DropChance(1, 7), Item.RareMaterial.DragonkinHorn),
        MonsterDrop(DropChance(1, 3441), PaladinArmor.Common),
        MonsterDrop(DropChance(1, 4301), MountainFireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 2150), FireSword.Common),
        MonsterDrop(DropChance(1, 4588), ArcaneBow.Uncommon),
        MonsterDrop(DropChance(1, 4588), MountainFireImbuedStaff.Uncommon),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.DefenseGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.CriticalPowerGemIV)
    ),
    isBoss = false,
    range = 1.5f,
    id = "dragonkin_guard",
    name = "Dragonkin Guard",
    appearance = Appearance.Sprite("dragonkin_guard"),
    health = 855,
    defence = 582,
    damage = 329
)
