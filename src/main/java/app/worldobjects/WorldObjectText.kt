/*
 * Gives a display name for a world object: the player's store name, the carried item's name, or ?
 * for any other kind.
 */
package app.worldobjects

import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PacketWorldObject

fun PacketWorldObject.describe(): String = when (this) {
    is PacketPlayerStoreGroundObject -> "$playerName's store"
    is PacketItemOnGround -> item.item.name
    else -> "?"
}

@JvmName("describeOf")
fun describe(worldObject: PacketWorldObject): String = worldObject.describe()
