/*
 * An immutable summary of one character in a list, with its appearance and whether it holds a
 * store.
 */
package com.obdafen.pionline.common.components

import com.obdafen.pionline.common.NoArg
import game_data.npc.utils.Appearance

@NoArg
data class CharacterListItem(
    val id: String,
    val name: String?,
    val lvl: Int,
    val timeLastOnline: Long,
    val appearance: Appearance.Character,
    val containsStore: Boolean
)
