/*
 * Defines the Lizardman as one aggressive Npc.Monster object with nine literal drops: two foods,
 * its tail material, four pieces of equipment and two tier III gems.
 */
package game_data.npc

import game_data.item.GuardsSword
import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.IvoryHelmet
import game_data.item.PlatinumSword
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * RawFish is the only entry here with a three-argument DropChance, and GuardsSword and
 * IronReflexBox share DropChance(1, 794). LizardmanSpearman lists the same tail and gems with
 * different arguments (8 and 252 there, against 11 and 264 here), so the two tables are set
 * separately.
 */
object Lizardman : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 642,
    mapId = MapId.Monster(64),
    level = 66,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.Carrot,
        ),
        MonsterDrop(
            chance = DropChance(2, 10, 1),
            item = Item.Consumable.Food.RawFish,
        ),
        MonsterDrop(
            chance = DropChance(1, 11),
            item = Item.RareMaterial.LizardmanTail,
        ),
        MonsterDrop(
            chance = DropChance(1, 794),
            item = GuardsSword.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 794),
            item = IronReflexBox.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 1059),
            item = IvoryHelmet.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 4234),
            item = PlatinumSword.Uncommon,
        ),
        MonsterDrop(
            chance = DropChance(1, 264),
            item = Item.EnchantingStone.AttackSpeedGemIII,
        ),
        MonsterDrop(
            chance = DropChance(1, 264),
            item = Item.EnchantingStone.CriticalPowerGemIII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "lizardman",
    name = "Lizardman",
    appearance = Appearance.Sprite("lizardman"),
    health = 568,
    defence = 315,
    damage = 217,
)
