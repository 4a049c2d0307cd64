package game_data.npc.utils

import game_data.item.Item
import s8.l_2

data class MonsterDrop(val chance: DropChance, val item: Item) {

    override fun toString(): String {
        // Prints the chance, then the item name and the rarity name run through l_2.x0.
        return "$chance - ${item.name}(${l_2.x0(item.rarity.name)})"
    }

}
