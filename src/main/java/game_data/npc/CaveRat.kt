/*
 * Configures Cave Rat as an Npc.Monster singleton with a flat list of seven drops and no boss
 * enchant stones appended.
 */
package game_data.npc

import game_data.item.Item
import game_data.item.SquireSword
import game_data.item.StaffOfFire
import game_data.item.TrainingBow
import game_data.item.WoolBoots
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * respawnTimeSec and healthRegeneration are not passed, so this regular monster takes whatever
 * defaults Npc.Monster declares for them. attackParticle is left out in the same way. Every
 * DropChance here uses the two-argument form.
 */
object CaveRat : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 22,
    mapId = MapId.Monster(27),
    level = 5,
    dropList = listOf(
        MonsterDrop(DropChance(1, 10), Item.Consumable.Food.Cheese),
        MonsterDrop(DropChance(1, 5), Item.RareMaterial.RatTail),
        MonsterDrop(DropChance(1, 27), WoolBoots.Common),
        MonsterDrop(DropChance(1, 54), StaffOfFire.Uncommon),
        MonsterDrop(DropChance(1, 155), SquireSword.Uncommon),
        MonsterDrop(DropChance(1, 45), TrainingBow.Common),
        MonsterDrop(DropChance(1, 85), Item.EnchantingStone.DefenseGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "cave_rat",
    name = "Cave Rat",
    appearance = Appearance.Sprite("cave_rat"),
    health = 76,
    defence = 19,
    damage = 26,
)
