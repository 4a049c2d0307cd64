package game_data.npc

import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * Boss with no item drops beyond RawMeat and the stones from bossEnchantStone, whose first
 * argument repeats level 111. respawnTime is 7200 seconds.
 */
object Snowman : Npc.Monster(
    behavior = Behavior.PASSIVE,
    id = 129300,
    mapId = MapId.Boss(0),
    level = 111,
    drops = listOf(
        MonsterDrop(
            dropChance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
    ) + bossEnchantStone(111, 10),
    hasWaypoints = true,
    maxViewDistance = 1.5f,
    path = "snowman",
    name = "Snowman",
    appearance = Appearance.Sprite("snowman_boss"),
    maxHp = 48342,
    str = 1977,
    def = 550,
    respawnTime = TimeUnit.HOURS.toSeconds(2).toInt(),
    expOnKill = 476f,
)
