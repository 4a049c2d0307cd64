/*
 * Interaction request subclass that adds a readable toString, since a plain class gets no
 * generated one.
 */
package com.obdafen.pionline.common.packets

class StartInteraction(characterIdentification: String? = null) :
    PacketInteractRequest(characterIdentification) {
    override fun toString(): String {
        return "StartInteraction(characterIdentification=$characterIdentification)"
    }
}
