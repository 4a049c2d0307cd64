/*
 * Declares the Slime as a constant Npc.Monster object. It drops a SlimeBall material, six
 * equipment variants grouped into common and uncommon bands, and one mana regeneration stone.
 */
package game_data.npc

import game_data.item.BronzeHelmet
import game_data.item.Item
import game_data.item.LeatherBoots
import game_data.item.SilkTunic
import game_data.item.StaffOfLight
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * StaffOfLight and SilkTunic each appear twice, as a Common and an Uncommon entry with separate
 * odds; the staff is one in 347 versus one in 811. Each band header copies its first entry, so the
 * uncommon header reads 344 from BronzeHelmet, which is slightly likelier than the 347 common
 * header. This sprite turns on continuousAnimation.
 */
object Slime : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 226,
    mapId = MapId.Monster(47),
    level = 34,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.SlimeBall,
        ),
        // ---------------------------------------------
        // common               one in 347
        // uncommon             one in 344
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 347), StaffOfLight.Common),
        MonsterDrop(DropChance(1, 370), SilkTunic.Common),
        MonsterDrop(DropChance(1, 370), LeatherBoots.Common),
        MonsterDrop(DropChance(1, 344), BronzeHelmet.Uncommon),
        MonsterDrop(DropChance(1, 811), StaffOfLight.Uncommon),
        MonsterDrop(DropChance(1, 862), SilkTunic.Uncommon),
        // ---------------------------------------------
        // stones               one in 60
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 60), Item.EnchantingStone.ManaRegenerationGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "slime",
    name = "Slime",
    appearance = Appearance.Sprite("slime", continuousAnimation = true),
    health = 300,
    defence = 140,
    damage = 119,
)
