package com.obdafen.pionline.common

/**
 * InCombatEnding sits between InCombat and None.
 */
enum class CombatState {
    /** Character is not in combat */
    None,
    /** Character is in combat */
    InCombat,
    /** Character is going to be out of combat soon */
    InCombatEnding
}
