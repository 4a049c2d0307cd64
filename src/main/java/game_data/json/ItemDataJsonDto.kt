/*
 * Converts a game Item into a flat, kotlinx-serializable record that holds the common shop and
 * display fields plus the category-specific stats. The companion's create picks a type label
 * through getType and fills each stat by safe-casting the item to the category that owns it, so
 * fields from other categories stay null. Callers only need create, since getType is private and
 * no state is kept between calls.
 */
package game_data.json

import game_data.definitions.ConsumableType
import game_data.item.Item
import game_data.item.utils.Tier
import game_data.item.utils.levelRequired
import game_data.item.utils.tier
import kotlinx.serialization.Serializable

/**
 * One record shape fits every item kind: the nullable fields are set only for the category that
 * has them, and levelRequired is null when the item has none.
 */
@Serializable
data class ItemDataJsonDto(
    val name: String,
    val type: String,
    val stackSize: Int,
    val buyPrice: Int,
    val sellPrice: Int,
    val description: String,
    val spriteName: String,
    val id: String,
    val levelRequired: Int?,
    val tier: Tier,
    val damage: Int?,
    val attackSpeed: Float?,
    val criticalChance: Float?,
    val criticalDamage: Float?,
    val range: Float?,
    val blockChance: Float?,
    val blockDefence: Int?,
    val defenceBonus: Int?,
    val consumableType: ConsumableType?,
    val amountRestored: Int?,
    val hungerRestored: Float?
) {
    companion object {
        private fun getType(item: Item): String {
            // Order matters here: Food and Potion must be tested before the general Consumable
            // branch, so only other consumables get the label Consumable, and anything unmatched
            // becomes Item.
            return when (item) {
                is Item.Armor.Boots -> "Boots"
                is Item.Armor.Chest -> "Chest"
                is Item.Armor.Helmet -> "Helmet"
                is Item.ArmorReforgeStone -> "ArmorReforgeStone"
                is Item.WeaponReforgeStone -> "WeaponReforgeStone"
                is Item.Consumable.Food -> "Food"
                is Item.Consumable.Potion -> "Potion"
                is Item.Consumable -> "Consumable"
                is Item.RareMaterial -> "RareMaterial"
                is Item.Shield -> "Shield"
                is Item.Weapon.Bow -> "Bow"
                is Item.Weapon.FireStaff -> "FireStaff"
                is Item.Weapon.LightStaff -> "LightStaff"
                is Item.Weapon.Sword -> "Sword"
                // Torch is compared by equality rather than by type, so this branch matches only
                // values equal to Item.Torch.
                Item.Torch -> "Torch"
                else -> "Item"
            }
        }

        /**
         * levelRequired is read first with -1 as the fallback and read again without one only when
         * a real value exists, so a requirement of 5 gives 5 and no requirement gives null.
         * consumableType and amountRestored come only from Potion or Food, with Food's amount
         * converted through toInt().
         */
        fun create(source: Item): ItemDataJsonDto {
            return ItemDataJsonDto(
                name = source.name,
                id = source.id,
                type = getType(source),
                spriteName = source.spriteName,
                stackSize = source.stackSize,
                buyPrice = source.buyPrice,
                description = source.description,
                sellPrice = source.sellPrice,
                // -1 marks an item without a level requirement
                levelRequired = if (source.levelRequired(-1) == -1) null else source.levelRequired(),
                tier = source.tier(),
                damage = (source as? Item.Weapon)?.damage,
                attackSpeed = (source as? Item.Weapon)?.attackSpeed,
                criticalDamage = (source as? Item.Weapon)?.criticalDamage,
                criticalChance = (source as? Item.Weapon)?.criticalChance,
                range = (source as? Item.Weapon)?.range,
                blockChance = (source as? Item.Shield)?.blockChance,
                blockDefence = (source as? Item.Shield)?.blockDefence,
                defenceBonus = (source as? Item.Armor)?.defenceBonus,
                consumableType = ((source as? Item.Consumable.Potion) ?: (source as? Item.Consumable.Food))
                ?.let {ConsumableType.from(it)},
                amountRestored = (source as? Item.Consumable.Potion)?.amountRestored ?: (source as? Item.Consumable.Food)?.amountRestored?.toInt(),
                hungerRestored = (source as? Item.Consumable.Food)?.hungerRestored
            )
        }
    }
}
