/*
 * Defines the Gulon boss as one Npc.Monster object. Its explicit drops come first, then the
 * enchanting-stone entries that bossEnchantStone generates for level 97. It respawns after two
 * hours and has 362 health regeneration.
 */
package game_data.npc

import game_data.item.IvoryBoots
import game_data.item.Item
import game_data.item.MountainFireImbuedStaff
import game_data.item.PaladinArmor
import game_data.item.StaffOfArcaneLight
import game_data.item.VeteranShield
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone
import java.util.concurrent.TimeUnit

/**
 * MonsterDrop and bossEnchantStone are called positionally here, so argument order matters. Other
 * files name these parameters as chance then item, and bossLevel then changePerStone, which makes
 * 97 the level and 10 the changePerStone. The sprite also sets continuousAnimation = true.
 */
object Gulon : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 95700,
    mapId = MapId.Boss(9),
    level = 97,
    dropList = listOf(
        MonsterDrop(
            DropChance(2, 5, 1),
            Item.Consumable.Food.RawMeat,
        ),
        MonsterDrop(
            DropChance(1, 48),
            IvoryBoots.Rare,
        ),
        MonsterDrop(
            DropChance(1, 48),
            MountainFireImbuedStaff.Rare,
        ),
        MonsterDrop(
            DropChance(1, 32),
            PaladinArmor.Rare,
        ),
        MonsterDrop(
            DropChance(1, 48),
            StaffOfArcaneLight.Rare,
        ),
        MonsterDrop(
            DropChance(1, 96),
            VeteranShield.Rare,
        ),
    ) + bossEnchantStone(97, 10),
    isBoss = true,
    range = 1.5f,
    id = "gulon",
    name = "Gulon",
    appearance = Appearance.Sprite(
        name = "gulon",
        continuousAnimation = true,
    ),
    health = 35238,
    defence = 1585,
    damage = 499,
    respawnTimeSec = TimeUnit.HOURS.toSeconds(2).toInt(),
    healthRegeneration = 362f,
)
