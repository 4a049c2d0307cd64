/*
 * Declares the Trained Wolf as a constant Npc.Monster object with a RawSteak drop, one Common and
 * one Uncommon staff, and two tier IV stones. Every drop is written with named chance and item
 * arguments.
 */
package game_data.npc

import game_data.item.CursedStaffOfLight
import game_data.item.Item
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Each band header copies the odds of its first entry: one in 3742 for StaffOfArcaneFire.Common
 * and one in 3992 for CursedStaffOfLight.Uncommon. The two stones share one in 390. RawSteak uses
 * the three-argument DropChance(2, 5, 1) form that the bosses give RawMeat.
 */
object TrainedWolf : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 1008,
    mapId = MapId.Monster(71),
    level = 86,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(2, 5, 1),
            item = Item.Consumable.Food.RawSteak,
        ),
        // ---------------------------------------------
        // common           one in 3742
        // uncommon         one in 3992
        // ---------------------------------------------
        MonsterDrop(
            chance = DropChance(1, 3742),
            item = StaffOfArcaneFire.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 3992),
            item = CursedStaffOfLight.Uncommon,
        ),
        // ---------------------------------------------
        // stones           one in 390
        // ---------------------------------------------
        MonsterDrop(
            chance = DropChance(1, 390),
            item = Item.EnchantingStone.HealthRegenerationGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 390),
            item = Item.EnchantingStone.AttackSpeedGemIV,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "trained_wolf",
    name = "Trained Wolf",
    appearance = Appearance.Sprite("wolf_brown"),
    health = 746,
    defence = 460,
    damage = 284,
)
