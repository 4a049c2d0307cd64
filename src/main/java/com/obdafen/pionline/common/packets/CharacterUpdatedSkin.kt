/*
 * Server packet carrying a character's new appearance, keyed by character id.
 */
package com.obdafen.pionline.common.packets

import game_data.npc.utils.Appearance

data class CharacterUpdatedSkin(
    val characterId: String,
    val appearance: Appearance.Character
) : ServerPacket
