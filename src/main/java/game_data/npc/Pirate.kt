/*
 * Declares the Pirate monster as a singleton whose whole definition is the argument list passed to
 * the Npc.Monster constructor, so those values take effect when the object is first accessed. The
 * drop table mixes consumables, four pieces of equipment at Common and Uncommon rarity, and a
 * block of eight third-tier enchanting stones.
 */
package game_data.npc

import game_data.item.GladiatorHelmet
import game_data.item.HollowSilverShield
import game_data.item.Item
import game_data.item.KnightsShield
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * All eight enchanting stone entries share DropChance(1, 168), so changing that tier's rate means
 * editing each line. The 1.5 argument is a Double literal turned into the Float 1.5f.
 */
object Pirate : Npc.Monster(
    Behavior.AGGRESSIVE,
    926,
    MapId.Monster(54),
    82,
    listOf(
        // Consumables and materials
        MonsterDrop(DropChance(2, 15), Item.Consumable.Food.Cheese),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.EmptyBottle),
        // Equipment
        MonsterDrop(DropChance(1, 2823), KnightsShield.Common),
        MonsterDrop(DropChance(1, 1500), GladiatorHelmet.Uncommon),
        MonsterDrop(DropChance(1, 1400), HollowSilverShield.Uncommon),
        MonsterDrop(DropChance(1, 3232), StaffOfArcaneFire.Uncommon),
        // Enchanting Stones
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.DefenseGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.MaxHealthGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.ManaRegenerationGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.HealthRegenerationGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.AttackSpeedGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.CriticalPowerGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.CriticalChanceGemIII),
        MonsterDrop(DropChance(1, 168), Item.EnchantingStone.AttackGemIII),
    ),
    false,
    1.5.toFloat(),
    "pirate",
    "Pirate",
    Appearance.Sprite("pirate"),
    711,
    430,
    270,
)
