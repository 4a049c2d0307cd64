/*
 * Draws a fixed background image behind whatever the superclass renders, using its own camera,
 * FillViewport and SpriteBatch over a 1920 by 1080 world. show sizes the sprite to cover that
 * whole world. resize refits the viewport to the window and recentres the camera. render draws the
 * background first and then calls the superclass, so superclass output lands on top of it.
 */
package app.core2

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.utils.viewport.FillViewport

abstract class BackgroundScreen : BaseScreen2() {

    private var backgroundSprite = Sprite(Texture(Gdx.files.internal("client/menu_background.png")))
    private val worldWidth: Float = 1920f
    private val worldHeight: Float = 1080f

    private val camera = OrthographicCamera()
    /**
     * FillViewport keeps the aspect ratio and scales until the window is filled, so on a window of
     * a different shape part of the 1920x1080 world is cropped on one axis.
     */
    private val backgroundViewport: FillViewport = FillViewport(worldWidth, worldHeight, camera)
    private val batch = SpriteBatch()


    override fun dispose() {
        backgroundSprite.texture.dispose()
    }

    override fun render(delta: Float) {
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)

        backgroundViewport.apply()
        batch.projectionMatrix = camera.combined
        batch.begin()
        backgroundSprite.draw(batch)
        batch.end()



        super.render(delta)
    }

    override fun resize(width: Int, height: Int) {
        backgroundViewport.update(width, height)
        // After update the camera's viewport size is the world size, so this centres it at (960,
        // 540) and world point (0,0) maps to the bottom-left corner.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0f)
        super.resize(width, height)

    }

    override fun show() {
        backgroundSprite.setPosition(  0f,   0f)
        backgroundSprite.setSize(worldWidth, worldHeight)
        backgroundViewport.apply(true)
    }
}
