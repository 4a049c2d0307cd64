/*
 * Kinds of target an ability aims at: a point, creature, party or self.
 */
package com.obdafen.pionline.common.packets.utility.abilities.components

enum class TargetType {
    POINT, CREATURE, PARTY, SELF
}
