/*
 * Defines tier III paladin boots (level 71, defence 159) as a sealed class over Item.Armor.Boots.
 * Optional description and bonus parameters let plain variants pass only id, rarity and sockets.
 */
package game_data.item

import game_data.item.utils.ItemBonusField
import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * Defaults let Common and Uncommon omit both description and itemStatBonuses; only the unique
 * object below sets a description.
 */
sealed class PaladinBoots (
    id: String,
    override val description: String = "",
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Armor.Boots(
    name = "Paladin Boots",
    id = id,
    levelRequired = 71,
    tier = Tier.III,
    defenceBonus = 159,
    buyPrice = 2013,
    sellPrice = 805,
    spriteName = "items_033",
    rarity = rarity,
    itemStatBonuses = itemStatBonuses,
    sockets = sockets,
) {

    /**
     * Common has no sockets, while Uncommon and Rare hold one and two blue sockets.
     */
    object Common : PaladinBoots(
        id = "paladin_boots_common",
        rarity = ItemRarity.COMMON,
        sockets = arrayOf()
    )

    object Uncommon : PaladinBoots(
        id = "paladin_boots_uncommon",
        rarity = ItemRarity.UNCOMMON,
        sockets = arrayOf(ItemSocket.BlueSocket)
    )

    object Rare : PaladinBoots(
        id = "paladin_boots_rare",
        rarity = ItemRarity.RARE,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket)
    )

    /**
     * The unique variant is the only one here with stat bonuses, 100f max health and 5f evasion,
     * and it keeps the same two blue sockets as Rare.
     */
    object UniqueMaxHealthEvasion: PaladinBoots(
        id = "paladin_boots_unique_max_health_evasion",
        rarity = ItemRarity.UNIQUE,
        itemStatBonuses = arrayOf(
            ItemStatBonus(ItemBonusField.MAX_HEALTH, 100f),
            ItemStatBonus(ItemBonusField.EVASION, 5f)
        ),
        description = "Special boots used by brave warriors. Reward for past achievements.",
        sockets = arrayOf(ItemSocket.BlueSocket, ItemSocket.BlueSocket)
    )
}
