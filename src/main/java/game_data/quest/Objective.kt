/*
 * Closed set of quest goals: three parameterless singletons and two classes naming a monster or
 * item with a required quantity.
 */
package game_data.quest

import game_data.item.Item
import game_data.npc.Npc

sealed class Objective {

    object Nothing: Objective()

    object GatherRandomMaterial: Objective()

    object KillRandomEnemy : Objective()

    class KillMonsters(val monster: Npc.Monster, val quantity: Int): Objective()

    class GatherItems(val item: Item, val quantity: Int): Objective()

}
