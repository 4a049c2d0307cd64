/*
 * Pathfinder tile that reports cost 4 when one or more characters stand on it and 0 otherwise;
 * toString shows only the tile type.
 */
package app.client.pathing

import com.obdafen.pionline.common.utils.pathfinder.Tile
import com.obdafen.pionline.common.utils.pathfinder.TileType

class ClientMapTile(
    type: TileType, private val charactersOnIt: Int
) : Tile(type) {
    override val cost: Float
        get() = if (charactersOnIt > 0) {
            4f
        } else 0f

    override fun toString(): String {
        return "ClientMapTile(tileType:$tileType)"
    }
}
