/*
 * An Image whose drawable is swapped on every act for the frame that matches the time played so
 * far, wrapping round in LOOP mode.
 */
package app.animation

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

/**
 * Loops the skin drawables animationName_00, animationName_01, ... at 15 frames per second, like
 * the loading spinner.
 */
class HammerAnimation(animationName: String) : Image() {
    private val frames: Animation<Drawable> = LoadingScreen.uiResources.createAnimation(animationName, 1 / 15f)
    private var elapsed = 0f

    init {
        frames.playMode = Animation.PlayMode.LOOP
        // Shows the first frame before any act, so the image is never empty.
        drawable = frames.keyFrames.first()
    }

    override fun act(delta: Float) {
        super.act(delta)
        elapsed += delta
        drawable = frames.getKeyFrame(elapsed)
    }
}
