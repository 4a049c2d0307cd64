/*
 * Carries one unique ground item and its owner names as a world object.
 */
package com.obdafen.pionline.common.packets

class PacketItemOnGround(
    val item: UniqueItem,
    var owners: Array<String>,
    id: String,
    interactable: Boolean
) : PacketWorldObject(id, interactable)
