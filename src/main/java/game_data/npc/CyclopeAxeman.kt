/*
 * Configures Cyclope Axeman as a level-93 Npc.Monster singleton whose eight drops include a potion
 * and three kinds of gem.
 */
package game_data.npc

import game_data.item.CursedBow
import game_data.item.GladiatorHelmet
import game_data.item.Item
import game_data.item.StaffOfArcaneFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * Experience is written 1168 without a separator while the drop literals use underscores, and both
 * forms compile to the same kind of Int. The three IV gems share DropChance(1, 320) but stay
 * separate list entries, so adding or removing one leaves the others unchanged. It sets no
 * attackParticle, and its range is 1.5f.
 */
object CyclopeAxeman : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 1168,
    mapId = MapId.Monster(68),
    level = 93,
    dropList = listOf(
        MonsterDrop(DropChance(1, 300), Item.Consumable.Potion.HealthPotion4),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.CyclopeEye),
        MonsterDrop(DropChance(1, 4_088), CursedBow.Common),
        MonsterDrop(DropChance(1, 3_270), GladiatorHelmet.Common),
        MonsterDrop(DropChance(1, 2_370), StaffOfArcaneFire.Uncommon),
        MonsterDrop(DropChance(1, 320), Item.EnchantingStone.MaxHealthGemIV),
        MonsterDrop(DropChance(1, 320), Item.EnchantingStone.AttackGemIV),
        MonsterDrop(DropChance(1, 320), Item.EnchantingStone.CriticalPowerGemIV),
    ),
    isBoss = false,
    range = 1.5f,
    id = "cyclope_axeman",
    name = "Cyclope Axeman",
    appearance = Appearance.Sprite("cyclope_axeman"),
    health = 808,
    defence = 528,
    damage = 308,
)
