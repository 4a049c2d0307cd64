/*
 * Defines the Hydra as one aggressive Npc.Monster object with twelve explicit drops, followed by
 * the entries bossEnchantStone returns for level 110. The explicit part covers one food, one
 * scale, eight tier IV enchanting stones and two reforge stones.
 */
package game_data.npc

import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop
import game_data.npc.utils.bossEnchantStone

/**
 * All eight gem entries share DropChance(1, 100), so a change to one is not picked up by the rest.
 * The reforge stones use larger second arguments: 200 for armor and 300 for weapon.
 * bossEnchantStone is called with changePerStone = 30, three times the 10 used by Gorgon, Gulon
 * and Lucifer. respawnTimeSec and healthRegeneration are left to their defaults.
 */
object Hydra : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 8460,
    mapId = MapId.Monster(25),
    level = 110,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(3, 10, 1),
            item = Item.Consumable.Food.RawSteak,
        ),
        MonsterDrop(
            chance = DropChance(1, 16),
            item = Item.RareMaterial.HydraScale,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.DefenseGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.MaxHealthGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.ManaRegenerationGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.HealthRegenerationGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.AttackSpeedGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.CriticalPowerGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.CriticalChanceGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 100),
            item = Item.EnchantingStone.AttackGemIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 200),
            item = Item.ArmorReforgeStone.ArmorReforgeStoneIV,
        ),
        MonsterDrop(
            chance = DropChance(1, 300),
            item = Item.WeaponReforgeStone.WeaponReforgeStoneIV,
        ),
    ) + bossEnchantStone(
        bossLevel = 110,
        changePerStone = 30,
    ),
    isBoss = false,
    range = 1.5f,
    id = "hydra",
    name = "Hydra",
    appearance = Appearance.Sprite("hydra"),
    health = 8092,
    defence = 974,
    damage = 441,
)
