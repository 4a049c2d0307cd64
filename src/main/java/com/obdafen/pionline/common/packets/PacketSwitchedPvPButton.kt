/*
 * Client packet carrying one optional flag that stays null unless the constructor is given a
 * value.
 */
package com.obdafen.pionline.common.packets

class PacketSwitchedPvPButton(val buttonEnabled: Boolean? = null) : ClientPacket
