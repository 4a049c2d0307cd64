package game_data.npc.utils

import game_data.item.Item

data class MonsterDrop(val chance: DropChance, val item: Item) {

    override fun toString(): String {
        // Prints the chance, then the item name and the rarity name in lower case.
        return "$chance - ${item.name}(${item.rarity.name.lowercase()})"
    }

}
