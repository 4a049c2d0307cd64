/*
 * Base for screens that draw a scene2d stage through a 960x540 extend viewport. On resize the
 * viewport follows the window, and each frame applies it, then acts and draws the stage.
 */
package app.core2

import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.ExtendViewport

abstract class BaseScreen2(
        batch: SpriteBatch = SpriteBatch()
) : Screen {
    private val viewport = ExtendViewport(960f, 540f)
    val stage = Stage(viewport, batch)

    override fun resize(width: Int, height: Int) {
        viewport.update(width, height)
    }

    override fun render(delta: Float) {
        viewport.apply()
        stage.act(delta)
        stage.draw()
    }
}
