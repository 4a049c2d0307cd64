/*
 * A client packet for a friend list action; every field defaults to null, so any subset can be
 * sent.
 */
package com.obdafen.pionline.common.friend_list

import com.obdafen.pionline.common.packets.ClientPacket

data class FriendListActionRequest(
    val name: String? = null,
    val characterDatabaseId: String? = null,
    val accountDatabaseId: Int? = null,
    val actionRequest: FriendListActionType? = null,
    ) : ClientPacket
