/*
 * A ClientPacket with a nullable character name and a required character Appearance.
 */
package com.obdafen.pionline.common.packets

import game_data.npc.utils.Appearance

data class PacketCreateCharacter(
    val name: String?,
    val appearance: Appearance.Character
) : ClientPacket
