/*
 * Lists damage categories: WEAPON, SPELL, and a separate UNSPECIFIED value.
 */
package com.obdafen.pionline.common.model

enum class DamageType {
    UNSPECIFIED,
    WEAPON, SPELL
}
