/*
 * Defines Muddy Snapper as a Kotlin singleton object whose whole configuration is the fixed
 * argument list passed to the Npc.Monster constructor; it has no methods or state of its own.
 */
package game_data.npc

import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Arguments are positional, so their order must match the Npc.Monster constructor; three of the
 * four drops share the DropChance(1, 10) pair.
 */
object MuddySnapper : Npc.Monster(
    Behavior.AGGRESSIVE,
    266,
    MapId.Monster(35),
    38,
    listOf(
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.Consumable.Food.RawFish
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.Consumable.Food.RawChop
        ),
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.TurtleShell
        ),
        MonsterDrop(
            chance = DropChance(1, 134),
            item = Item.EnchantingStone.DefenseGemII
        ),
    ),
    false,
    1.5f,
    "muddy_snapper",
    "Muddy Snapper",
    Appearance.Sprite("turtle_green"),
    199,
    300,
    130
)
