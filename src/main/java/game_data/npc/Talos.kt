/*
 * Declares the boss Talos as a constant Npc.Monster object, joining RawMeat and three Rare
 * equipment drops to the list that bossEnchantStone builds for level 70.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.PaladinBoots
import game_data.item.PlatinumFireStaff
import game_data.item.RobesOfArcana
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * The Rare drops run from one in 8 to one in 9. respawnTimeSec comes to 7200 seconds, and 235f
 * regeneration is about 1.1% of the 21744 health.
 */
object Talos : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 45890,
    mapId = MapId.Boss(5),
    level = 70,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(DropChance(1, 9), PlatinumFireStaff.Rare),
        MonsterDrop(DropChance(1, 8), PaladinBoots.Rare),
        MonsterDrop(DropChance(1, 8), RobesOfArcana.Rare),
    ) + bossEnchantStone(70, 10),
    isBoss = true,
    range = 1.5f,
    id = "talos",
    name = "Talos",
    appearance = Appearance.Sprite("lizardman_spearman"),
    health = 21744,
    defence = 915,
    damage = 345,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 235f,
)
