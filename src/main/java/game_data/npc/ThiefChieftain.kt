/*
 * Declares the Thief Chieftain as a constant Npc.Monster object. It drops Apple and BrokenPick,
 * four Common equipment entries under a single band, and tier III defence and critical chance
 * stones.
 */
package game_data.npc

import game_data.item.IronArmor
import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.item.RitualTunic
import game_data.item.SwiftLeatherBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * There is no uncommon band. The common header's 794 copies IronArmor; tunic and boots follow at
 * 1059 each, and IronReflexBox at 2647. BrokenPick is likelier here, at one in 8, than the one in
 * 10 on the Thief, and the stones move up from tier II to tier III.
 */
object ThiefChieftain : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 642,
    mapId = MapId.Monster(23),
    level = 66,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 15),
            item = Item.Consumable.Food.Apple,
        ),
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.BrokenPick,
        ),
        // ---------------------------------------------
        // common               one in 794
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 794), IronArmor.Common),
        MonsterDrop(DropChance(1, 1059), RitualTunic.Common),
        MonsterDrop(DropChance(1, 1059), SwiftLeatherBoots.Common),
        MonsterDrop(DropChance(1, 2647), IronReflexBox.Common),
        // ---------------------------------------------
        // stones               one in 264
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 264), Item.EnchantingStone.DefenseGemIII),
        MonsterDrop(DropChance(1, 264), Item.EnchantingStone.CriticalChanceGemIII),
    ),
    isBoss = false,
    range = 1.5f,
    id = "thief_chieftain",
    name = "Thief Chieftain",
    appearance = Appearance.Sprite("thief_chieftain"),
    health = 568,
    defence = 315,
    damage = 217,
)
