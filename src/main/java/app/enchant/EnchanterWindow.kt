/*
 * Fills in ReforgeWindow's enchant hooks with the shared enchant rules. These cover which items
 * and stones qualify, the success chance, the price reported as the item level, the resulting
 * item, and which field and bonus to display.
 */
package app.enchant

import com.badlogic.gdx.scenes.scene2d.Stage
import com.obdafen.pionline.common.items.calculateEnchantChance
import com.obdafen.pionline.common.items.calculateEnchantPrice
import com.obdafen.pionline.common.items.canEnchantWith
import com.obdafen.pionline.common.items.getEnchantedItem
import com.obdafen.pionline.common.items.getFieldBonus
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.UniqueItem
import game.state.ReforgeWindow
import game.state.UpgradeProgressConfig
import game_data.item.Item
import game_data.item.utils.sockets
import game_data.item.utils.tier

/**
 * Enchant variant of the upgrade window: an enchanting stone adds a socket of its field to an item
 * with a free slot of the stone's colour, or raises the sockets of that field by one level.
 */
class EnchanterWindow(stage: Stage) : ReforgeWindow(
        stage,
        "Item Enchant",
        "The [RED]stone is lost[WHITE] upon unsuccessful attempt!",
        "Select Enchanting Stone.",
        "Select item to enchant.",
        UpgradeProgressConfig("Enchanting...", "reforge_hammer", "Success", "Fail")) {

    override val upgradeType = ItemUpgradeType.ENCHANTER

    override val stoneHint: String = "Enchant"

    override val itemHint: String = "Use"

    /**
     * The stone must be an EnchantingStone or the cast throws; canApplyStone is the check that
     * guarantees this.
     */
    override fun createUpgradedItem(item: UniqueItem, stone: UniqueItem) =
        getEnchantedItem(item, stone.item as Item.EnchantingStone)

    /** The enchant price is what gets reported as the item level, as for the blacksmith. */
    override fun getItemLevel(item: UniqueItem) = calculateEnchantPrice(item)

    /**
     * Carries the same precondition on the stone as createUpgradedItem.
     */
    override fun UniqueItem.getSuccessChance(stone: Item) = calculateEnchantChance(this, stone as Item.EnchantingStone)

    /** Only items with socket slots can be enchanted. */
    override fun UniqueItem.isUpgradable() = item.sockets()?.isNotEmpty() == true

    /**
     * Decides by type alone whether a picked item counts as a stone.
     */
    override fun Item.canUpgrade(itemToUpgrade: UniqueItem) = this is Item.EnchantingStone

    /**
     * Uses a safe cast, so any other stone item simply answers false.
     */
    override fun canApplyStone(item: UniqueItem, stone: UniqueItem) =
        (stone.item as? Item.EnchantingStone)?.let { canEnchantWith(item, it) } ?: false

    /**
     * Converts the stone's field to the FieldType that the sockets carry.
     */
    override fun getStatType(item: UniqueItem, stone: Item) = FieldType.fromBonus((stone as Item.EnchantingStone).field)

    /** The bonus of all the item's sockets of the stone's field. */
    override fun getStatValue(item: UniqueItem, stone: Item): Float {
        // Reuses getStatType so the shown value always matches the shown field.
        val field = getStatType(item, stone)
        // Sockets of other fields are left out, and the item's tier feeds into the bonus.
        return getFieldBonus(item.sockets.filter { it.fieldType == field }, item.item.tier())
    }
}
