/*
 * Names equipment slots, with TWO_HANDS distinct from MAIN_HAND and OFFHAND.
 */
package com.obdafen.pionline.common.packets

enum class EquipmentSlot {
    HEAD, CHEST, BOOTS, MAIN_HAND, TWO_HANDS, OFFHAND, TORCH, NECK
}
