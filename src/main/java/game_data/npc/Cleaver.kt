/*
 * Configures the level-50 boss Cleaver, whose drop list is four entries plus those from
 * bossEnchantStone(50, 10).
 */
package game_data.npc

import game_data.item.BeholderStaffOfLight
import game_data.item.IronArmor
import game_data.item.IronReflexBox
import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone

import java.util.concurrent.TimeUnit

/**
 * In these files only bosses pass respawnTimeSec and healthRegeneration. Here
 * TimeUnit.HOURS.toSeconds(2).toInt() yields 7200 and regeneration is the Float 152f. Keep the 50
 * in bossEnchantStone in step with level.
 */
object Cleaver : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 24_360,
    mapId = MapId.Boss(6),
    level = 50,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 4), IronArmor.Rare),
        MonsterDrop(DropChance(1, 6), BeholderStaffOfLight.Rare),
        MonsterDrop(DropChance(1, 9), IronReflexBox.Rare),
    ) + bossEnchantStone(50, 10),
    isBoss = true,
    range = 1.5f,
    id = "cleaver",
    name = "Cleaver",
    appearance = Appearance.Sprite("cleaver"),
    health = 12_900,
    defence = 569,
    damage = 241,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 152f,
)
