/*
 * Defines the Green Larva as one passive Npc.Monster object with fixed stats and a five-entry drop
 * table built from literal DropChance and item pairs.
 */
package game_data.npc

import game_data.item.FireImbuedStaff
import game_data.item.Item
import game_data.item.SwiftLeatherBoots
import game_data.item.WoodenShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Only one enchanting stone is listed here, at DropChance(1, 126). The entries keep their listed
 * order in the list. Respawn time and health regeneration are not passed, so the defaults declared
 * by Npc.Monster apply.
 */
object GreenLarva : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 310,
    mapId = MapId.Monster(16),
    level = 42,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.LarvaMucus,
        ),
        MonsterDrop(
            chance = DropChance(1, 560),
            item = WoodenShield.Common,
        ),
        MonsterDrop(
            chance = DropChance(1, 2241),
            item = FireImbuedStaff.Uncommon,
        ),
        MonsterDrop(
            chance = DropChance(1, 1786),
            item = SwiftLeatherBoots.Rare,
        ),
        MonsterDrop(
            chance = DropChance(1, 126),
            item = Item.EnchantingStone.HealthRegenerationGemII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "green_larva",
    name = "Green Larva",
    appearance = Appearance.Sprite("green_larva"),
    health = 525,
    defence = 100,
    damage = 142,
)
