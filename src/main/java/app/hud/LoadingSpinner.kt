/*
 * Fills its parent with a background and a looping animation at 15 frames per second. draw adds
 * the frame time to elapsed and picks the matching frame, so the animation only advances while
 * drawn, and each new frame appears on the following draw.
 */
package app.hud

import app.core2.LoadingScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

class LoadingSpinner : Table() {
    private val frames: Animation<Drawable> = LoadingScreen.uiResources.createAnimation(name = "loading_rat", frameTime = 1 / 15f)
    private val image: Image
    private var elapsed = 0f

    init {
        setFillParent(true)
        background = LoadingScreen.uiResources.playerStatusBgDrawable
        frames.playMode = Animation.PlayMode.LOOP
        image = Image(frames.keyFrames.first())
        add(image).width(200f).height(200f).center()
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        elapsed += Gdx.graphics.deltaTime
        image.drawable = frames.getKeyFrame(elapsed)
    }
}
