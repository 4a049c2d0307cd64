/*
 * Fills in the hooks of ReforgeWindow for reforging armor, weapons and shields with reforge
 * stones. It decides which items and stones qualify and whether a stone fits an item. It also
 * gives the success chance, the price used as the item level, the stat to preview and the item
 * that results. Most hooks ignore the stone and work only from the item's reforge count.
 */
package app.reforge

import com.badlogic.gdx.scenes.scene2d.Stage
import com.obdafen.pionline.common.items.calculateReforgePrice
import com.obdafen.pionline.common.items.calculateReforgeSuccessChance
import com.obdafen.pionline.common.items.calculateReforgedItemFieldBonus
import com.obdafen.pionline.common.items.canBeReforged
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.ItemUpgradeType
import com.obdafen.pionline.common.packets.UniqueItem
import game.state.ReforgeWindow
import game.state.UpgradeProgressConfig
import game_data.item.Item

class ReforgeDialog(stage: Stage) : ReforgeWindow(
        stage,
        "Item Reforge",
        "Item will be [RED]DESTROYED[WHITE] upon unsuccessful attempt!",
        "Select Reforge Stone.",
        "Select item to reforge.",
        UpgradeProgressConfig("Reforging...", "reforge_hammer", "Success", "Fail")) {

    private val reforgeButtonText = "Reforge"
    private val useButtonText = "Use"
    override val upgradeType = ItemUpgradeType.BLACKSMITH


    /**
     * A successful reforge returns a copy with the reforge count one higher, so +3 becomes +4. The
     * stone does not change the result.
     */
    override fun createUpgradedItem(item: UniqueItem, stone: UniqueItem) = item.copy(reforge = item.reforge + 1)


    override val stoneHint: String get() = reforgeButtonText

    override val itemHint: String get() = useButtonText


    /**
     * The item level reported here is the reforge price from calculateReforgePrice.
     */
    override fun getItemLevel(item: UniqueItem) = calculateReforgePrice(item)

    /**
     * The chance is for the level being attempted, so an item at +2 gets
     * calculateReforgeSuccessChance(3).
     */
    override fun UniqueItem.getSuccessChance(stone: Item) = calculateReforgeSuccessChance(reforge + 1)

    override fun UniqueItem.isUpgradable() = when (this.item) {
        is Item.Armor, is Item.Weapon, is Item.Shield -> true
        else -> false
    }

    /**
     * Either stone kind counts as usable for any item at this step. Whether that stone matches
     * that item is checked in canApplyStone through canBeReforged.
     */
    override fun Item.canUpgrade(itemToUpgrade: UniqueItem) = when (this) {
        is Item.WeaponReforgeStone, is Item.ArmorReforgeStone -> true
        else -> false
    }

    override fun canApplyStone(item: UniqueItem, stone: UniqueItem) = canBeReforged(stone.item, item.item)

    /**
     * Covers the same three item kinds that isUpgradable accepts. Any other item makes error throw
     * an IllegalStateException.
     */
    override fun getStatType(item: UniqueItem, stone: Item) = when (item.item) {
        is Item.Weapon -> FieldType.ATTACK
        is Item.Armor -> FieldType.DEFENCE
        is Item.Shield -> FieldType.BLOCK_DEFENCE
        else -> error("Field type not supported")
    }

    /**
     * The bonus is computed at the item's current reforge count, not the next one.
     */
    override fun getStatValue(item: UniqueItem, stone: Item) = calculateReforgedItemFieldBonus(item, item.reforge)
}
