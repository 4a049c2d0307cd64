/*
 * A sealed ClientPacket base whose only state is a nullable character identification; its direct
 * subclasses must sit in this package and module.
 */
package com.obdafen.pionline.common.packets

sealed class PacketInteractRequest(val characterIdentification: String? = null) : ClientPacket
