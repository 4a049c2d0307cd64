/*
 * Client packet that asks for character data by one identification string.
 */
package com.obdafen.pionline.common.packets

@Suppress(GarbageClass)
@IynxSerializable
data class RequestCharacterData(val characterIdentification: String) : ClientPacket
