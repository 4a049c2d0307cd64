/*
 * Gives each premium service a numeric id, a price and the ActivationAction to take after
 * activation, with lookup by id.
 */
package com.obdafen.pionline.common.premium

enum class PremiumService(
    val id: Int,
    val price: Int,
    val activationAction: ActivationAction
) {
    REMOVE_ADS(0, 200,ActivationAction.NOTHING),
    UNLOCK_TITLE(1, 50,activationAction = ActivationAction.NOTHING),
    EXP_EVENT_30M(2, 50,activationAction = ActivationAction.NOTHING),
    EXP_EVENT_60M( 3,90,activationAction = ActivationAction.NOTHING),
    EXP_EVENT_180M( 4,210,activationAction = ActivationAction.NOTHING),
    CHANGE_NICKNAME( 6,500,activationAction = ActivationAction.RELOGIN);

    companion object {
        /**
         * Scans entries linearly and returns null for a null id or an unused id such as 5, since
         * ids jump from 4 to 6.
         */
        fun fromId(id: Int?): PremiumService? {
            return entries.find { it.id == id }
        }
    }
}
