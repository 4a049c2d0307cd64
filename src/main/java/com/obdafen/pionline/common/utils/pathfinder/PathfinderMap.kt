/*
 * Looks up map tiles by coordinates or by position; either lookup may return null, and
 * fetchCharacters defaults to true.
 */
package com.obdafen.pionline.common.utils.pathfinder

import game_data.position.ServerPosition

interface PathfinderMap {
    fun getTile(x: Int, y: Int, z: Int, fetchCharacters: Boolean = true): Tile?

    fun getTile(position: ServerPosition, fetchCharacters: Boolean = true): Tile?
}
