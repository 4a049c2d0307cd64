/*
 * Lists four creature kinds; declaration order fixes each ordinal().
 */
package com.obdafen.pionline.common.packets.utility;

public enum CreatureType {
    Player,
    Monster,
    NPC,
    Boss
}
