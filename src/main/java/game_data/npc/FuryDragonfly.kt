/*
 * An aggressive monster kind whose stats and nine-entry drop table are fixed arguments to the
 * Npc.Monster constructor of this singleton.
 */
package game_data.npc

import game_data.item.FireImbuedStaff
import game_data.item.GuardsSword
import game_data.item.Item
import game_data.item.OakBow
import game_data.item.RitualTunic
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * OakBow and RitualTunic each appear twice, as Common and Uncommon, with the Uncommon entries
 * using the larger second arguments (1487 over 602, and 1580 over 803); the id "dragonfly_blue" is
 * the same string as the sprite key and is not derived from the name.
 */
object FuryDragonfly : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 462,
    mapId = MapId.Monster(22),
    level = 54,
    dropList = listOf(
        MonsterDrop(DropChance(1, 7), Item.RareMaterial.DragonflyWing),
        MonsterDrop(DropChance(1, 602), FireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 602), OakBow.Common),
        MonsterDrop(DropChance(1, 1004), GuardsSword.Common),
        MonsterDrop(DropChance(1, 803), RitualTunic.Common),
        MonsterDrop(DropChance(1, 1487), OakBow.Uncommon),
        MonsterDrop(DropChance(1, 1580), RitualTunic.Uncommon),
        MonsterDrop(DropChance(1, 102), Item.EnchantingStone.AttackSpeedGemII),
        MonsterDrop(DropChance(1, 102), Item.EnchantingStone.MaxHealthGemII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "dragonfly_blue",
    name = "Fury Dragonfly",
    appearance = Appearance.Sprite("dragonfly_blue", true),
    health = 464,
    defence = 239,
    damage = 179
)
