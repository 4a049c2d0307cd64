/*
 * A server packet sending the whole friend list together with the maximum number of friends
 * allowed.
 */
package com.obdafen.pionline.common.friend_list

import com.obdafen.pionline.common.NoArg
import com.obdafen.pionline.common.packets.ServerPacket

@NoArg
data class FriendListPacket(
    val items: Array<FriendListItem>,
    val maxFriends: Int
) : ServerPacket
