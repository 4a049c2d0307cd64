/*
 * A server packet describing one friend by character and account ids, name and online status, with
 * an optional label.
 */
package com.obdafen.pionline.common.friend_list

import com.obdafen.pionline.common.NoArg
import com.obdafen.pionline.common.packets.ServerPacket

@NoArg
data class FriendListItem(
    val characterDatabaseId: String,
    val accountDatabaseId: Int,
    val characterName: String,
    val online: Boolean,
    val label: String? = null
    ) : ServerPacket
