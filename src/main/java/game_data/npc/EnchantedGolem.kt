/*
 * An aggressive level-42 monster kind, expressed only as data passed to the Npc.Monster
 * constructor of this singleton object.
 */
package game_data.npc

import game_data.item.EnchantedStaffOfLight
import game_data.item.Item
import game_data.item.LeatherBoots
import game_data.item.SwiftLeatherBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Its defence of 300 exceeds its health of 238; the drop list mixes Common and Rare item tiers,
 * the elemental stone uses 8, and the two second-tier gems share DropChance(1, 126).
 */
object EnchantedGolem : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 310,
    mapId = MapId.Monster(67),
    level = 42,
    dropList = listOf(
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.ElementalStone),
        MonsterDrop(DropChance(1, 406), LeatherBoots.Common),
        MonsterDrop(DropChance(1, 1355), EnchantedStaffOfLight.Common),
        MonsterDrop(DropChance(1, 1786), SwiftLeatherBoots.Rare),
        MonsterDrop(DropChance(1, 126), Item.EnchantingStone.ManaRegenerationGemII),
        MonsterDrop(DropChance(1, 126), Item.EnchantingStone.DefenseGemII)
    ),
    isBoss = false,
    range = 1.5f,
    id = "enchanted_golem",
    name = "Enchanted Golem",
    appearance = Appearance.Sprite("enchanted_golem"),
    health = 238,
    defence = 300,
    damage = 142
)
