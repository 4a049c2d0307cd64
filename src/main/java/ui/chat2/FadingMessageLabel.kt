/*
 * Shows one wrapped chat line that, once startFade is called, fades out over half a second as it
 * acts. showMessage resets it to opaque white and not fading, so a pooled instance can be reused.
 */
package ui.chat2

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.ui.Label

class FadingMessageLabel : Label("", LoadingScreen.uiResources.labelStyle()) {
    private val fadeDuration = .5f
    private var elapsed = 0f
    private var fading = false
    init {
        setWrap(true)
        setFontScale(LoadingScreen.uiResources.fontScale() * .8f)
    }
    override fun act(delta: Float) {
        super.act(delta)
        if (fading) {
            elapsed += delta
            // Alpha falls linearly from 1 to 0 over fadeDuration
            color.a = ((elapsed / fadeDuration - 1) * -1).coerceAtLeast(0f)
        }
    }
    fun showMessage(message: String) {
        elapsed = 0f
        setText(message)
        color.set(1f, 1f, 1f, 1f)
        fading = false
    }
    /**
     * Stays true until half a second of fading has passed, so a label whose fade never started
     * counts as incomplete.
     */
    fun isFadeIncomplete() = elapsed < fadeDuration
    fun isFading() = fading
    fun startFade() {
        fading = true
    }
}
