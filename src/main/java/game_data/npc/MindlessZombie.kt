/*
 * Defines the Mindless Zombie as one passive Npc.Monster object with fixed stats and five literal
 * drops passed positionally.
 */
package game_data.npc

import game_data.item.EnchantedStaffOfLight
import game_data.item.Item
import game_data.item.WoodenShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The id and the sprite key are both zombie_headless while the display name differs, so the id
 * does not follow the name. The two tier II gems share DropChance(1, 118), and the defaults apply
 * for respawn time and regeneration.
 */
object MindlessZombie : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 358,
    mapId = MapId.Monster(38),
    level = 46,
    dropList = listOf(
        MonsterDrop(
            DropChance(1, 10),
            Item.RareMaterial.ZombieBrain,
        ),
        MonsterDrop(
            DropChance(1, 639),
            WoodenShield.Common,
        ),
        MonsterDrop(
            DropChance(1, 1018),
            EnchantedStaffOfLight.Uncommon,
        ),
        MonsterDrop(
            DropChance(1, 118),
            Item.EnchantingStone.MaxHealthGemII,
        ),
        MonsterDrop(
            DropChance(1, 118),
            Item.EnchantingStone.HealthRegenerationGemII,
        ),
    ),
    isBoss = false,
    range = 1.5f,
    id = "zombie_headless",
    name = "Mindless Zombie",
    appearance = Appearance.Sprite(
        name = "zombie_headless",
    ),
    health = 397,
    defence = 200,
    damage = 154,
)
