/*
 * The kinds of friend list change, used by action requests and update packets.
 */
package com.obdafen.pionline.common.friend_list

enum class FriendListActionType {
    UPDATED,
    REMOVED,
    ADDED,
    REQUESTED
}
