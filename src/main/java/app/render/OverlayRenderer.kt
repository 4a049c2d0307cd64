/*
 * Draws the effect world over the map. At construction it takes the ChunkedWorld from
 * LoadingScreen.worldResources and wraps it, with the given batch, in a MapRenderer. Each render
 * call updates the view bounds and player position, then draws one frame.
 */
package app.render

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import position.PlayerPosition
import tilemap.render.MapRenderer

class OverlayRenderer(
    batch: Batch,
) {
    private val alertColor: Color =
        Color(0.9019608f, 0.22352941f, 0.22352941f, 1.0f)
    private val shadowColor: Color =
        Color(0.0f, 0.0f, 0.0f, 0.1f)
    private val textures: MutableMap<Int, Texture> = LinkedHashMap<Int, Texture>()

    private val renderer: MapRenderer

    init {
        val assets = LoadingScreen.worldResources
        val world = assets.getEffectStore()

        renderer = MapRenderer(world, batch)
    }

    fun dispose() {
        for (tile in textures) {
            tile.value.dispose()
        }
    }

    /**
     * Bounds and position are set before renderFrame, so the frame reflects this call's camera and
     * player.
     */
    fun render(camera: OrthographicCamera, position: PlayerPosition) {
        renderer.updateViewBounds(camera)
        renderer.setPlayerPosition(position)
        renderer.renderFrame()
    }


}
