/*
 * Configures Dragon Hatchling as a level-102 Npc.Monster singleton with nine drops, six of them IV
 * enchanting stones.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.VikingHelmet
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Compared with Dragon, its stone list lacks DefenseGemIV and MaxHealthGemIV and adds
 * VikingHelmet.Uncommon at DropChance(1, 2_799). Its steak uses the two-argument DropChance(1, 10)
 * rather than Dragon's three-argument form. It shares range 4.5f and attackParticle "fire_staff"
 * with Dragon, but its health, defence and damage are each lower.
 */
object DragonHatchling : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1_795,
    mapId = MapId.Monster(14),
    level = 102,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.Consumable.Food.RawSteak),
        MonsterDrop(DropChance(1, 16), Item.RareMaterial.DragonClaw),
        MonsterDrop(DropChance(1, 2_799), VikingHelmet.Uncommon),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.ManaRegenerationGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.HealthRegenerationGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.AttackSpeedGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.CriticalPowerGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.CriticalChanceGemIV),
        MonsterDrop(DropChance(1, 250), Item.EnchantingStone.AttackGemIV),
    ),
    isBoss = false,
    range = 4.5f,
    id = "dragon_hatchling",
    name = "Dragon Hatchling",
    appearance = Appearance.Sprite("dragon_hatchling", true),
    health = 1_184,
    defence = 739,
    damage = 370,
    attackParticle = "fire_staff",
)
