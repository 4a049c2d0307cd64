package game_data.npc

import game_data.item.CursedBow
import game_data.item.CursedStaffOfLight
import game_data.item.GladiatorHelmet
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.item.IvoryBoots
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone

import java.util.concurrent.TimeUnit

/**
 * Boss on MapId.Boss(15). attackCooldown is 7,200 seconds, two hours converted from Long to Int.
 * bossEnchantStone gets 87, matching combatLevel, plus 10, and its result is concatenated after
 * the listed drops into a new list. Keep that first argument in step with combatLevel.
 */
object Cippa : Npc.Monster(
    attackBehavior = Behavior.PASSIVE,
    id = 72_100,
    mapId = MapId.Boss(15),
    combatLevel = 87,
    drops = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 16), GladiatorHelmet.Rare),
        MonsterDrop(DropChance(1, 16), HollowSilverShield.Rare),
        MonsterDrop(DropChance(1, 24), CursedStaffOfLight.Rare),
        MonsterDrop(DropChance(1, 24), CursedBow.Rare),
        MonsterDrop(DropChance(1, 24), StaffOfArcaneFire.Rare),
        MonsterDrop(DropChance(1, 46), IvoryBoots.Rare),
    ) + bossEnchantStone(87, 10),
    isBoss = true,
    attackSpeed = 1.5f,
    spriteName = "cippa",
    name = "Cippa",
    appearance = Appearance.Sprite("cippa", true),
    hitpoints = 31_668,
    accuracy = 1_313,
    maxDamage = 445,
    attackCooldown = TimeUnit.HOURS.toSeconds(2).toInt(),
    spawnRate = 314f,
)
