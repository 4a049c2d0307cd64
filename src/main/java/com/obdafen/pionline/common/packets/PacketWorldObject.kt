/*
 * Sealed server packet base with an optional id and an interactable flag that defaults to false.
 */
package com.obdafen.pionline.common.packets

sealed class PacketWorldObject(val id: String? = null, val interactable: Boolean = false) : ServerPacket
