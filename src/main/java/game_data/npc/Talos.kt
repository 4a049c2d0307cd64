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
 * The first argument to bossEnchantStone repeats level 70, so keep the two equal when the level
 * changes. Rare gear drops at one in 8 or one in 9, which is 12.5% and about 11%. respawnTime is 2
 * hours, or 7200 seconds.
 */
object Talos : Npc.Monster(
    behavior = Behavior.PASSIVE,
    id = 45890,
    mapId = MapId.Boss(5),
    level = 70,
    drops = listOf(
        MonsterDrop(
            dropChance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(DropChance(1, 9), PlatinumFireStaff.Rare),
        MonsterDrop(DropChance(1, 8), PaladinBoots.Rare),
        MonsterDrop(DropChance(1, 8), RobesOfArcana.Rare),
    ) + bossEnchantStone(70, 10),
    hasWaypoints = true,
    maxViewDistance = 1.5f,
    path = "talos",
    name = "Talos",
    appearance = Appearance.Sprite("lizardman_spearman"),
    maxHp = 21744,
    str = 915,
    def = 345,
    respawnTime = TimeUnit.HOURS.toSeconds(2).toInt(),
    expOnKill = 235f,
)
