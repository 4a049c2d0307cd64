/*
 * Server packet listing the character entries together with the maximum number of characters
 * allowed.
 */
package com.obdafen.pionline.common.packets

import com.obdafen.pionline.common.components.CharacterListItem

data class PacketCharacterList(val characters: Array<CharacterListItem>, val maxCharacters: Int) : ServerPacket
