package game_data.npc

import game_data.item.ArcaneBow
import game_data.item.FireSword
import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.item.StaffOfArcaneLight
import game_data.item.VeteranShield
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * Buraq - Passive boss shown with the naga guard archer sprite.
 * Respawns after two hours.
 */
object Buraq : Npc.Monster(
    id = "buraq",
    name = "Buraq",
    level = 100,
    mapId = MapId.Boss(11),
    behavior = Behavior.PASSIVE,
    appearance = Appearance.Sprite(name = "naga_guard_archer"),
    experience = 102900,
    health = 36204,
    defence = 1669,
    damage = 516,
    range = 1.5f,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2L).toInt(), // 2 hrs
    isBoss = true,
    healthRegeneration = 376f,
    dropList = listOf(
        // Consumables
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        // Gear - Blue (Rare)
        MonsterDrop(DropChance(1, 24), VeteranShield.Rare),
        MonsterDrop(DropChance(1, 36), ArcaneBow.Rare),
        MonsterDrop(DropChance(1, 36), MountainFireImbuedStaff.Rare),
        MonsterDrop(DropChance(1, 32), PaladinArmor.Rare),
        MonsterDrop(DropChance(1, 32), VikingHelmet.Rare),
        MonsterDrop(DropChance(1, 48), StaffOfArcaneLight.Rare),
        MonsterDrop(DropChance(1, 48), FireSword.Rare),
    ) + bossEnchantStone(100, 10)
)
