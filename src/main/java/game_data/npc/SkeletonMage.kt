/*
 * Declares the Skeleton Mage as one constant Npc.Monster object whose stats and loot are fixed
 * constructor arguments. Its drop list holds a mana potion, a crafting material, four equipment
 * variants grouped under band header comments, and one enchanting stone.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.KnightsShield
import game_data.item.PaladinBoots
import game_data.item.RitualTunic
import game_data.item.SwiftLeatherBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Each DropChance(1, N) reads as one in N, as the band headers show. Each header copies the first
 * entry of its band, 845 and 2393, so KnightsShield at 3590 is rarer than its header says. Range
 * 4.5f is three times the 1.5f set on every other monster in these files, and it comes with the
 * arcane_attack particle.
 */
object SkeletonMage : Npc.Monster(
    behavior = Behavior.PASSIVE,
    experience = 690,
    mapId = MapId.Monster(46),
    level = 69,
    dropList = listOf(
        MonsterDrop(
            chance = DropChance(1, 170),
            item = Item.Consumable.Potion.ManaPotion3,
        ),
        MonsterDrop(
            chance = DropChance(1, 8),
            item = Item.RareMaterial.CrackedSkull,
        ),
        // ---------------------------------------------
        // common               one in 845
        // uncommon             one in 2393
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 845), RitualTunic.Common),
        MonsterDrop(DropChance(1, 845), SwiftLeatherBoots.Common),
        MonsterDrop(DropChance(1, 2393), PaladinBoots.Uncommon),
        MonsterDrop(DropChance(1, 3590), KnightsShield.Uncommon),
        // ---------------------------------------------
        // stones               one in 246
        // ---------------------------------------------
        MonsterDrop(DropChance(1, 246), Item.EnchantingStone.ManaRegenerationGemIII),
    ),
    isBoss = false,
    range = 4.5f,
    id = "skeleton_mage",
    name = "Skeleton Mage",
    appearance = Appearance.Sprite(
        "skeleton_mage"
    ),
    health = 594,
    defence = 333,
    damage = 227,
    attackParticle = "arcane_attack"
)
