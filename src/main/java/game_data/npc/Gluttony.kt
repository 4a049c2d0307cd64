/*
 * A boss monster on boss map 18, declared as a singleton; besides the usual arguments, it sets a
 * respawn time and health regeneration and extends its drop list with shared boss gems.
 */
package game_data.npc

import game_data.item.EbonBow
import game_data.item.FireImbuedStaff
import game_data.item.GuardsSword
import game_data.item.Item
import game_data.item.OakBow
import game_data.item.RitualTunic
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The list's + appends the result of bossEnchantStone(42, 10), whose 42 repeats the level but is
 * written separately; respawnTimeSec is 2 hours converted to seconds, 7200, narrowed to Int.
 */
object Gluttony : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 18600,
    mapId = MapId.Boss(18),
    level = 42,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 5), EbonBow.Rare),
        MonsterDrop(DropChance(1, 6), FireImbuedStaff.Rare),
        MonsterDrop(DropChance(1, 6), OakBow.Rare),
        MonsterDrop(DropChance(1, 6), RitualTunic.Rare),
        MonsterDrop(DropChance(1, 9), GuardsSword.Rare),
    ) + bossEnchantStone(42, 10),
    isBoss = true,
    range = 1.5f,
    id = "gluttony",
    name = "Gluttony",
    appearance = Appearance.Sprite("big_slime"),
    health = 10860,
    defence = 455,
    damage = 206,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 125f
)
