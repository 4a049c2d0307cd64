/*
 * Builds boss drops: one entry for each enchanting stone whose tier matches Tier.fromLevel of the
 * boss level, each at DropChance(1, changePerStone), or an empty list if none match.
 */
package game_data.npc.utils

import game_data.item.Item
import game_data.item.utils.Tier
import game_data.item.utils.allItems

internal fun bossEnchantStone(bossLevel: Int, changePerStone: Int): List<MonsterDrop> = allItems.values
    .filterIsInstance<Item.EnchantingStone>()
    .filter { it.tier == Tier.fromLevel(bossLevel) }
    .map { stone -> MonsterDrop(DropChance(1, changePerStone), stone) }
