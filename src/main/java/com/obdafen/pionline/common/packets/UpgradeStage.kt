package com.obdafen.pionline.common.packets

/**
 * Upgrade states, declared from preparing through upgrading to success or failure.
 */
enum class UpgradeStage {
    PREPARING,
    UPGRADING,
    SUCCESS,
    FAILURE,
}
