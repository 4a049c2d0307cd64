/*
 * Configures Crocodile as an Npc.Monster singleton with six drops and no enchant-stone helper.
 */
package game_data.npc

import game_data.item.FireStick
import game_data.item.Item
import game_data.item.StaffOfFire
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The two enchanting stones share DropChance(1, 81) but are separate MonsterDrop entries, so each
 * can be retuned alone. Raw meat uses the three-argument DropChance(2, 5, 1), which is also seen
 * on the bosses.
 */
object Crocodile : Npc.Monster(
    behavior = Behavior.AGGRESSIVE,
    experience = 41,
    mapId = MapId.Monster(36),
    level = 9,
    dropList = listOf(
        MonsterDrop(DropChance(2, 5, 1), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.CrocodileSkin),
        MonsterDrop(DropChance(1, 131), StaffOfFire.Common),
        MonsterDrop(DropChance(1, 168), FireStick.Uncommon),
        MonsterDrop(DropChance(1, 81), Item.EnchantingStone.AttackSpeedGemI),
        MonsterDrop(DropChance(1, 81), Item.EnchantingStone.AttackGemI),
    ),
    isBoss = false,
    range = 1.5f,
    id = "crocodile",
    name = "Crocodile",
    appearance = Appearance.Sprite("crocodile"),
    health = 91,
    defence = 32,
    damage = 40,
)
