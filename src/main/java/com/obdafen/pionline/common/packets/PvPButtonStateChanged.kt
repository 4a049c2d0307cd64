/*
 * Server packet with an optional PvP button enabled flag that defaults to null.
 */
package com.obdafen.pionline.common.packets

@Suppress(GarbageClass)
@IynxSerializable
data class PvPButtonStateChanged(
    val buttonEnabled: Boolean? = null
) : ServerPacket
