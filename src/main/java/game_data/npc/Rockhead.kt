/*
 * Defines the Rockhead boss as a singleton. A list of explicit food and Rare equipment drops is
 * joined with the result of bossEnchantStone(40, 10), and the named respawn time and health
 * regeneration arguments are supplied.
 */
package game_data.npc

import game_data.item.IronArmor
import game_data.item.Item
import game_data.item.LeatherBoots
import game_data.item.OakBow
import game_data.item.RitualTunic
import game_data.item.StaffOfLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The 40 given to bossEnchantStone equals the fourth positional argument. The sprite key
 * "enchanted_golem" differs from the "rockhead" id, so renaming one does not affect the other.
 */
object Rockhead : Npc.Monster(
    Behavior.PASSIVE,
    17160,
    MapId.Boss(4),
    40,
    listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 6), StaffOfLight.Rare),
        MonsterDrop(DropChance(1, 4), LeatherBoots.Rare),
        MonsterDrop(DropChance(1, 4), IronArmor.Rare),
        MonsterDrop(DropChance(1, 6), OakBow.Rare),
        MonsterDrop(DropChance(1, 6), RitualTunic.Rare),
    ) + bossEnchantStone(40, 10),
    true,
    1.5.toFloat(),
    "rockhead",
    "Rockhead",
    Appearance.Sprite("enchanted_golem"),
    10350,
    434,
    197,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 120.0f,
)
