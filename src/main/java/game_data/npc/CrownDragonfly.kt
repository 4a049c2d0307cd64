/*
 * Configures Crown Dragonfly as a level-52 Npc.Monster singleton with six drops.
 */
package game_data.npc

import game_data.item.BroadSword
import game_data.item.FireImbuedStaff
import game_data.item.IronArmor
import game_data.item.Item
import game_data.item.WoodenShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The id "dragonfly_yellow" is not derived from the object or display name and equals the sprite
 * key, so anything matching on id must use that exact string. Underscored literals such as 1_907
 * are plain Ints, because the compiler ignores the underscore.
 */
object CrownDragonfly : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 434,
    mapId = MapId.Monster(18),
    level = 52,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.DragonflyWing),
        MonsterDrop(DropChance(1, 572), WoodenShield.Common),
        MonsterDrop(DropChance(1, 572), BroadSword.Common),
        MonsterDrop(DropChance(1, 763), IronArmor.Common),
        MonsterDrop(DropChance(1, 1_907), FireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 106), Item.EnchantingStone.AttackSpeedGemII),
    ),
    isBoss = false,
    range = 1.5f,
    id = "dragonfly_yellow",
    name = "Crown Dragonfly",
    appearance = Appearance.Sprite("dragonfly_yellow", true),
    health = 447,
    defence = 229,
    damage = 173,
)
