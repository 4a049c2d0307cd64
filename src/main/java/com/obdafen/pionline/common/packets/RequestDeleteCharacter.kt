/*
 * Client packet naming a character id to delete; the id defaults to null.
 */
package com.obdafen.pionline.common.packets

@IynxSerializable
data class RequestDeleteCharacter(val id: String? = null) : ClientPacket
