package game_data.npc

import game_data.item.IronSword
import game_data.item.Item
import game_data.item.LightAdeptStaff
import game_data.item.SilkTunic
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * SnakeFang, at one in 10, is the likeliest entry here. The two stones share one in 63, which the
 * stones header quotes once. The uncommon header of 750 comes from IronSword, leaving SilkTunic at
 * the rarer one in 897.
 */
object Snake : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 162,
    mapId = MapId.Monster(44),
    level = 27,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.SnakeFang,
        ),
        // ---------------------------------------------
        // common               one in 352
        // uncommon             one in 750
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 352), LightAdeptStaff.Common),
        MonsterDrop(DropChance(1, 750), IronSword.Uncommon),
        MonsterDrop(DropChance(1, 897), SilkTunic.Uncommon),
        // ---------------------------------------------
        // stones               one in 63
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 63), Item.EnchantingStone.CriticalPowerGemI),
        MonsterDrop(DropChance(1, 63), Item.EnchantingStone.CriticalChanceGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "snake",
    name = "Snake",
    appearance = Appearance.Sprite("snake"),
    health = 249,
    defence = 11,
    damage = 98,
)
