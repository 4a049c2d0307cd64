/*
 * Declares the boss Toothless as a constant Npc.Monster object. Its RawMeat and four Rare
 * equipment drops are concatenated with the bossEnchantStone list for level 65.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.item.PlatinumFireStaff
import game_data.item.PlatinumScepterOfLight
import game_data.item.PlatinumSword
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * PaladinBoots.Rare, at one in 8, is likelier than the three weapons at one in 12 each. The
 * respawn time is 7200 seconds through TimeUnit, and 216f regeneration is about 1.1% of the 20124
 * health.
 */
object Toothless : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 40690,
    mapId = MapId.Boss(8),
    level = 65,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(DropChance(1, 12), PlatinumFireStaff.Rare),
        MonsterDrop(DropChance(1, 12), PlatinumScepterOfLight.Rare),
        MonsterDrop(DropChance(1, 8), PaladinBoots.Rare),
        MonsterDrop(DropChance(1, 12), PlatinumSword.Rare),
    ) + bossEnchantStone(65, 10),
    isBoss = true,
    range = 1.5f,
    id = "toothless",
    name = "Toothless",
    appearance = Appearance.Sprite("skeleton_knight"),
    health = 20124,
    defence = 834,
    damage = 321,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 216f,
)
