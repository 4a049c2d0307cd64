/*
 * Defines the Lizardman Spearman as one aggressive Npc.Monster object with seven literal drops,
 * including a health potion that the plain Lizardman does not list.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.IvoryHelmet
import game_data.item.PlatinumFireStaff
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The RawFish entry passes DropChance(2, 13, 1) where Lizardman passes (2, 10, 1). The two tier
 * III gems share DropChance(1, 252), and IvoryHelmet uses 1103 here against 1059 on Lizardman. No
 * respawn time or regeneration is passed, so defaults apply.
 */
object LizardmanSpearman : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 674,
    mapId = MapId.Monster(63),
    level = 68,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 150),
            item = Item.Consumable.Potion.HealthPotion3,
        ),
        MonsterDrop(
            chance = DropChance(2, 13,  1),
            item = Item.Consumable.Food.RawFish,
        ),
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.LizardmanTail,
        ),
        MonsterDrop(
            chance = DropChance(1, 827),
            item = PlatinumFireStaff.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 1103),
            item = IvoryHelmet.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 252),
            item = Item.EnchantingStone.AttackSpeedGemIII,
        ),
        MonsterDrop(
            chance = DropChance(1, 252),
            item = Item.EnchantingStone.CriticalPowerGemIII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "lizardman_spearman",
    name = "Lizardman Spearman",
    appearance = Appearance.Sprite("lizardman_spearman"),
    health = 585,
    defence = 327,
    damage = 223,
)
