/*
 * A PacketWorldObject subclass that adds nothing and hands its id and interactable flag to the
 * parent.
 */
package com.obdafen.pionline.common.packets

class PacketHolyGroundWorldObject(id: String, interactable: Boolean) : PacketWorldObject(id, interactable)
