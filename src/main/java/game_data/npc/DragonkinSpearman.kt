/*
 * A passive monster kind defined as a singleton whose Npc.Monster constructor arguments carry its
 * level, its placement on monster map 12, its combat stats and its drop table.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.item.VeteranShield
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Three gear pieces share DropChance(1, 2124) while the staff uses 4248, twice that value; three
 * gem entries share 280, and the horn uses 8, between the Guard's 7 and the Peasant's 10.
 */
object DragonkinSpearman : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 1276,
    mapId = MapId.Monster(12),
    level = 97,
    dropList = listOf(
        MonsterDrop(DropChance(1, 8), Item.RareMaterial.DragonkinHorn),
        MonsterDrop(DropChance(1, 2124), VeteranShield.Common),
        MonsterDrop(DropChance(1, 2124), PaladinArmor.Common),
        MonsterDrop(DropChance(1, 2124), VikingHelmet.Common),
        MonsterDrop(DropChance(1, 4248), MountainFireImbuedStaff.Common),
        MonsterDrop(DropChance(1, 280), Item.EnchantingStone.DefenseGemIV),
        MonsterDrop(DropChance(1, 280), Item.EnchantingStone.HealthRegenerationGemIV),
        MonsterDrop(DropChance(1, 280), Item.EnchantingStone.AttackGemIV)
    ),
    isBoss = false,
    range = 1.5f,
    id = "dragonkin_spearman",
    name = "Dragonkin Spearman",
    appearance = Appearance.Sprite("dragonkin_spearman"),
    health = 839,
    defence = 564,
    damage = 322
)
