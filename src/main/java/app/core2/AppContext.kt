/*
 * Every member is a getter or a function, so each read goes to LoadingScreen at that moment and
 * returns whatever it holds then; nothing is cached.
 */
package app.core2

import app.render.EffectAssets
import app.ui.UiFactory
import com.badlogic.gdx.graphics.g2d.TextureRegion
import world.chunk.ChunkedWorld

/**
 * One place to reach the resources LoadingScreen loads. Every member reads LoadingScreen's
 * companion, so nothing here may be read before LoadingScreen.show() has run.
 */
object AppContext {
    /**
     * uiResources, uiFactory and uiFactory() all return the same object.
     */
    val uiResources: UiFactory get() = LoadingScreen.uiResources

    val uiFactory: UiFactory get() = LoadingScreen.uiResources

    fun uiFactory(): UiFactory = LoadingScreen.uiResources

    fun getSpriteTextures(): EffectAssets = LoadingScreen.worldResources

    /**
     * The ChunkedWorld comes from the effect store of the world resources.
     */
    val world: ChunkedWorld get() = LoadingScreen.worldResources.getEffectStore()

    val assets: SpriteAssets get() = SpriteAssets

    object SpriteAssets {
        /**
         * Drawn under a character standing on the ground floor: the "shadow" region of the world
         * atlas.
         */
        val blankRegion: TextureRegion get() = LoadingScreen.worldResources.shadowRegion
    }
}
