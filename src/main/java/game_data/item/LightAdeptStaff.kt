package game_data.item

import game_data.item.utils.ItemRarity
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

sealed class LightAdeptStaff(
    id: String,
    itemStatBonuses: Array<ItemStatBonus> = arrayOf(),
    sockets: Array<ItemSocket>,
    rarity: ItemRarity,
) : Item.Weapon.LightStaff(
    id = id,
    name = "Light Adept Staff",
    levelRequired = 14,
    tier = Tier.I,
    damage = 27,
    buyPrice = 424,
    sellPrice = 170,
    spriteName = "items_051",
    sockets = sockets,
    itemStatBonuses = itemStatBonuses,
    rarity = rarity,
) {

    object Common : LightAdeptStaff(
        id = "light_adept_staff_common",
        rarity = ItemRarity.COMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf()
    )

    /**
     * Uncommon gains two red sockets where Common has none; both pass empty bonus arrays.
     */
    object Uncommon : LightAdeptStaff(
        id = "light_adept_staff_uncommon",
        rarity = ItemRarity.UNCOMMON,
        itemStatBonuses = arrayOf(),
        sockets = arrayOf(ItemSocket.RedSocket, ItemSocket.RedSocket),
    )
}
