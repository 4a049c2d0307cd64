/*
 * Three states an ability can be in. No transitions between them are defined.
 */
package com.obdafen.pionline.common.packets.utility.abilities.components

enum class AbilityState {
    LEARNED, AVAILABLE, LOCKED
}
