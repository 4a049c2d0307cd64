/*
 * A server packet reporting a single friend entry and which change happened to it.
 */
package com.obdafen.pionline.common.friend_list

import com.obdafen.pionline.common.NoArg
import com.obdafen.pionline.common.packets.ServerPacket

@NoArg
data class FriendListUpdatedPacket(
    val item: FriendListItem,
    val actionType: FriendListActionType
) : ServerPacket
