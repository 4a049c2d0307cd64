/*
 * Draws an icon button with a countdown label, a press mask and a checked mask layered on it.
 * setRemainingTime starts the countdown, act lowers it each frame and shows the rounded remaining
 * seconds, and the touch listener fades the press mask in and out.
 */
package app.hud

import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core2.LoadingScreen
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.obdafen.pionline.common.utils.AmountFormatter
import kotlin.math.roundToInt

class CooldownButton(image: Drawable) : Button(image) {
    private var remainingSeconds = 0.0
    private val iconImage = Image(image)
    private val pressedImage = Image(LoadingScreen.uiResources.imageButtonClickedMask)
    private val checkedImage = Image(LoadingScreen.uiResources.imageButtonClickedMask)

    private val timeLabel = LoadingScreen.uiResources.createLabel("360d", LabelType.SMALL)
    private val formatter = AmountFormatter()

    init {
        // Background for the button
        this.background = LoadingScreen.uiResources.playerStatusBgDrawable

        // Create a table that centers the timeLabel
        val textOverlay = Table()
        textOverlay.add(timeLabel).fill().center()

        // Use Stack to layer the image and overlay
        val stack = Stack(checkedImage, pressedImage, iconImage, textOverlay)

        // The Stack draws its children in the order given, so the time text is on top and both
        // masks lie under the icon.
        add(stack).expand().fill()

        // Initial state
        timeLabel.isVisible = false
        pressedImage.isVisible = false
        checkedImage.isVisible = false

        // Add listener to show/hide pressed image
        addListener(object : ClickListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                // Running actions are cleared first so that a fade-out still in progress from an
                // earlier touchUp cannot hide the mask just faded in; touchUp does the same for a
                // pending fade-in.
                pressedImage.clearActions()
                fadeInActor(pressedImage)
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
                pressedImage.clearActions()
                fadeOutAndHide(pressedImage)
                super.touchUp(event, x, y, pointer, button)
            }
        })
    }

    override fun act(delta: Float) {
        super.act(delta)

        // A countdown that has gone below zero is clamped to zero, and its label is hidden on the
        // following frame.
        if (remainingSeconds < 0) {
            remainingSeconds = 0.0
            timeLabel.isVisible = false
        }

        // E.g. after setRemainingTime(3), a frame at 2.4 s shows formatTime(2); the frame that
        // crosses zero shows the rounded value 0, and the next frame hides it.
        if (remainingSeconds > 0) {
            remainingSeconds -= delta
            timeLabel.setText(
                formatter.formatTime(remainingSeconds.roundToInt())
            )
        }
    }

    fun setRemainingTime(seconds: Long) {
        remainingSeconds = seconds.toDouble()
        timeLabel.isVisible = remainingSeconds > 0
    }

    override fun setChecked(isChecked: Boolean) {
        checkedImage.isVisible = isChecked
        super.setChecked(isChecked)
    }

    override fun setDisabled(isDisabled: Boolean) {
        iconImage.color = if (isDisabled) Color(0.5f, 0.5f, 0.5f, 1f) else Color.WHITE
        super.setDisabled(isDisabled)
    }
}
