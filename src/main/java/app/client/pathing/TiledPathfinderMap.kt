package app.client.pathing

import app.core2.AppContext
import app.render.CreatureManager
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer
import com.obdafen.pionline.common.utils.pathfinder.PathfinderMap
import com.obdafen.pionline.common.utils.pathfinder.Tile
import com.obdafen.pionline.common.utils.pathfinder.TileType
import game_data.position.ServerPosition
import utils.FloatToIntConverter

/**
 * Answers pathfinder tile queries from the "${z}_meta" layers of the loaded maps, and counts the
 * characters standing on each tile.
 */
class TiledPathfinderMap (
    private val creaturesPresenter: CreatureManager
) : PathfinderMap {

    private var wallTileId: Int = 52
    private var stairsUpLeftId: Int = 96
    private var stairsDownRightId: Int = 95
    private var stairsUpRightId: Int = 97
    private var stairsDownLeftId: Int = 94
    private var stairsDownId: Int = 217
    private var stairsUpId: Int = 218

    /**
     * A null id means no layer covers the point, so it counts as a wall and paths never leave the
     * loaded maps. Any id not listed, including 0 for an empty cell, is walkable.
     */
    private fun tileTypeOf(value: Int?): TileType = when (value) {
        wallTileId -> TileType.WALL
        stairsDownId -> TileType.STAIRS_DOWN
        stairsUpId -> TileType.STAIRS_UP
        stairsDownLeftId -> TileType.STAIRS_DOWN_LEFT
        stairsDownRightId -> TileType.STAIRS_DOWN_RIGHT
        stairsUpLeftId -> TileType.STAIRS_UP_LEFT
        stairsUpRightId -> TileType.STAIRS_UP_RIGHT
        // no metadata layer covers these coordinates
        null -> TileType.WALL
        else -> TileType.WALKABLE
    }

    /**
     * When several loaded maps have a layer that covers the point, the first one in loadedMaps
     * wins.
     */
    override fun getTile(x: Int, y: Int, z: Int, fetchCharacters: Boolean): Tile {
        // get the layer first
        val layer = AppContext.world.getMaps().map { gameMap ->
            // "${z}_meta" is the id of the layer that holds metadata (wall info)
            return@map gameMap.layers["${z}_meta"] as? TiledMapTileLayer
        }.filterNotNull().firstOrNull {
            // get the first layer that isn't null and its z matches the requested z
            // We also have to take offset into account because layers can be offset
            val posX = x - (it.offsetX / 16f)
            // Offsets are divided by 16, so an offsetX of 320 moves the layer 20 tiles, and x = 25
            // then reads column 5.
            val posY = y - (it.offsetY / 16f)
            // if the offset brought it negative or above width/height, then this is not a layer for
            // these coordinates, but another layer shifted by the offset instead
            posX < it.width && posY < it.height && posX >= 0 && posY >= 0
        }

        // if the layer couldn't be found, the id stays null and the tile is treated as a wall
        val id = layer?.let {
            // toInt truncates toward zero. Because the range check above keeps posX and posY at 0
            // or more, this is the same as floor.
            val posX = (x - (it.offsetX / 16f)).toInt()
            val posY = (y - (it.offsetY / 16f)).toInt()
            // Ids are lowered by one so they can be compared with the constants above.
            it.getCell(posX, posY)?.tile?.id?.minus(1) ?: 0
        }

        // Only x and y are compared, not z. When fetchCharacters is false the result is 0 and the
        // creatures are not scanned.
        val characters =
            if (!fetchCharacters) 0 else creaturesPresenter.creatures.filter {
                // a character is on this position if it has the same x and y as the requested tile
                // of course, also the player's character should be excluded
                it.isAlive() &&
                FloatToIntConverter.convert(it.movement.currentPosition.x) == x &&
                FloatToIntConverter.convert(it.movement.currentPosition.y) == y
                        && it != creaturesPresenter.getLayer().creature
            }.size

        return ClientMapTile(
            type = tileTypeOf(id),
            charactersOnIt = characters
        )
    }

    override fun getTile(position: ServerPosition, fetchCharacters: Boolean): Tile {
        return getTile(position.x, position.y, position.z, fetchCharacters)
    }

}
