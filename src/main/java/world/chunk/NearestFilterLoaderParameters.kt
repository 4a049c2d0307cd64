/*
 * Tiled map loader settings that force nearest-neighbour filtering for both magnification and
 * minification of tile textures.
 */
package world.chunk

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader

class NearestFilterLoaderParameters : AtlasTmxMapLoader.AtlasTiledMapLoaderParameters() {
    init {
        forceTextureFilters = true
        textureMagFilter = Texture.TextureFilter.Nearest
        textureMinFilter = Texture.TextureFilter.Nearest
    }
}
