package com.obdafen.pionline.common.packets

/**
 * The default allows building with no arguments, leaving the time null.
 */
data class PacketAccountBanned(
        /**
         * Time remaining in minutes, or null
         */
        val timeRemainingMinutes: Int? = null
): ServerPacket
