/*
 * Defines the Gorgon boss as one Npc.Monster object. Its drop table is the explicit list below
 * followed by the entries that bossEnchantStone produces for level 25. Unlike the non-boss
 * monsters, it also passes a respawn time and a health regeneration value.
 */
package game_data.npc

import game_data.item.EnchantedStaffOfFire
import game_data.item.IronSword
import game_data.item.Item
import game_data.item.LeatherBoots
import game_data.item.StaffOfLight
import game_data.item.WoodenBow
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * respawnTimeSec converts 2 hours to 2 × 3600 = 7200 seconds. The sprite key boar_giant differs
 * from the id gorgon, so one can change without the other. bossLevel repeats the value of level
 * rather than reading it, so changing one leaves the other at 25.
 */
object Gorgon : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 7300,
    mapId = MapId.Boss(3),
    level = 25,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(
            chance = DropChance(1, 3),
            item = WoodenBow.Rare,
        ),
        MonsterDrop(
            chance = DropChance(1, 4),
            item = EnchantedStaffOfFire.Rare,
        ),
        MonsterDrop(
            chance = DropChance(1, 4),
            item = StaffOfLight.Rare,
        ),
        MonsterDrop(
            chance = DropChance(1, 4),
            item = IronSword.Rare,
        ),
        MonsterDrop(
            chance = DropChance(1, 4),
            item = LeatherBoots.Rare,
        ),
    ) + bossEnchantStone(
        bossLevel = 25,
        changePerStone = 10,
    ),
    isBoss = true,
    range = 1.5f,
    id = "gorgon",
    name = "Gorgon",
    appearance = Appearance.Sprite("boar_giant"),
    health = 5448,
    defence = 253,
    damage = 130,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 64f,
)
