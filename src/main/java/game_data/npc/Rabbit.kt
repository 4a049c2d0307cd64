/*
 * Defines the Rabbit monster as a singleton set up only through Npc.Monster constructor arguments,
 * with a five-entry drop table of food, a material and two low-tier gear items.
 */
package game_data.npc

import game_data.item.ArcBow
import game_data.item.Item
import game_data.item.WoolShirt
import game_data.npc.utils.Appearance
import game_data.npc.utils.Behavior
import game_data.npc.utils.DropChance
import game_data.npc.utils.MapId
import game_data.npc.utils.MonsterDrop

/**
 * The sprite key is written in capitals as "RABBIT" while the id string is lowercase, so the two
 * values are passed independently.
 */
object Rabbit : Npc.Monster(
    Behavior.PASSIVE,
    7,
    MapId.Monster(51),
    1,
    listOf(
        MonsterDrop(DropChance(1, 5), Item.Consumable.Food.RawMeat),
        MonsterDrop(DropChance(1, 15), Item.Consumable.Food.Carrot),
        MonsterDrop(DropChance(1, 10), Item.RareMaterial.RabbitPaw),
        MonsterDrop(DropChance(1, 32), WoolShirt.Common),
        MonsterDrop(DropChance(1, 48), ArcBow.Uncommon),
    ),
    false,
    1.5.toFloat(),
    "rabbit",
    "Rabbit",
    Appearance.Sprite("RABBIT"),
    35,
    3,
    11,
)
