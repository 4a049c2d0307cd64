package game_data.npc

import game_data.item.Flintstick
import game_data.item.Item
import game_data.item.Knife
import game_data.item.LeatherHelmet
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Knife appears as Common at one in 36 and as Uncommon at one in 105, so each variant carries its
 * own entry and chance. Here the uncommon header of 20 is lower than the common one of 36 because
 * it copies WoolShirt's odds. The sprite key SPIDER is written in capitals while the id is lower
 * case; the two are separate strings.
 */
object Spider : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 17,
    mapId = MapId.Monster(45),
    level = 4,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 10),
            item = Item.RareMaterial.SpiderSilk,
        ),
        // ---------------------------------------------
        // common               one in 36
        // uncommon             one in 20
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 36), Knife.Common),
        MonsterDrop(DropChance(1, 36), LeatherHelmet.Common),
        MonsterDrop(DropChance(1, 20), WoolShirt.Uncommon),
        MonsterDrop(DropChance(1, 105), Knife.Uncommon),
        // ---------------------------------------------
        // other equipment      one in 45
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 45), Flintstick.Common),
        // ---------------------------------------------
        // stones               one in 86
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 86), Item.EnchantingStone.CriticalPowerGemI),
        MonsterDrop(DropChance(1, 86), Item.EnchantingStone.CriticalChanceGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "spider",
    name = "Spider",
    appearance = Appearance.Sprite("SPIDER"),
    health = 68,
    defence = 16,
    damage = 23,
)
