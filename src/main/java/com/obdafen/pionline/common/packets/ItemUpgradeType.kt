/*
 * Lists the two kinds of item upgrade: blacksmith and enchanter.
 */
package com.obdafen.pionline.common.packets

enum class ItemUpgradeType {
    BLACKSMITH,
    ENCHANTER
}
