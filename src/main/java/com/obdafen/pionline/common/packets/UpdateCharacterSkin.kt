/*
 * Client packet carrying a non-null character Appearance value.
 */
package com.obdafen.pionline.common.packets

import game_data.npc.utils.Appearance

data class UpdateCharacterSkin(val appearance: Appearance.Character) : ClientPacket
