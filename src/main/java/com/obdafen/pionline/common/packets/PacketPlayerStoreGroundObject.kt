/*
 * World object holding a player name and a message, on top of the base id and interactable flag.
 */
package com.obdafen.pionline.common.packets

class PacketPlayerStoreGroundObject(val playerName: String, val message: String, id: String, interactable: Boolean) : PacketWorldObject(id, interactable)
