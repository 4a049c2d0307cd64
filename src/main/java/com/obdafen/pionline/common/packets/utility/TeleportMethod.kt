package com.obdafen.pionline.common.packets.utility

/**
 * The way player is teleported.
 */
enum class TeleportMethod {
    /**
     * PUSH and HOOK share their names with StatusEffectName entries.
     */
    TELEPORT,
    CHARGE,
    PUSH,
    HOOK
}
