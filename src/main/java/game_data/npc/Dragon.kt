/*
 * Configures Dragon as a level-105 Npc.Monster singleton with ten drops: raw steak, a dragon claw
 * and eight IV enchanting stones.
 */
package game_data.npc

import game_data.item.Item
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * All eight stones share DropChance(1, 250) as separate entries. DragonHatchling repeats six of
 * them with the same chance, so a change to one table does not carry over to the other. The steak
 * uses the three-argument DropChance(3, 10, 1). Range 4.5f is paired with attackParticle
 * "fire_staff", the same particle DragonHatchling uses.
 */
object Dragon : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 3_064,
    mapId = MapId.Monster(9),
    level = 105,
    dropList = listOf(
        MonsterDrop(DropChance(3, 10, 1), Item.Consumable.Food.RawSteak),
        MonsterDrop(DropChance(1, 12), Item.RareMaterial.DragonClaw),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.DefenseGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.MaxHealthGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.ManaRegenerationGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.HealthRegenerationGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.AttackSpeedGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.CriticalPowerGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.CriticalChanceGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.AttackGemIV),
    ),
    isBoss = false,
    range = 4.5f,
    id = "dragon",
    name = "Dragon",
    appearance = Appearance.Sprite("dragon", true),
    health = 3_552,
    defence = 808,
    damage = 429,
    attackParticle = "fire_staff",
)
