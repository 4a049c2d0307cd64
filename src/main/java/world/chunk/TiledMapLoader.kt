package world.chunk

import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader

/**
 * Chunk maps name their atlas in the map property "atlas", so they load through libGDX's atlas
 * loader; NearestFilterLoaderParameters are its parameters.
 */
typealias TiledMapLoader = AtlasTmxMapLoader
