/*
 * Client packet with an optional character id that defaults to null.
 */
package com.obdafen.pionline.common.packets

data class StartFollowingPacket(val characterId: String? = null) : ClientPacket
