/*
 * Shows a timed progress bar with a caption and starts hidden. start sets the duration, restarts
 * the elapsed time and fades the bar in; draw adds the frame time and updates the bar until
 * elapsed passes duration, then fades it out over 0.5 s.
 */
package app.hud

import app.core.GameApp
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core2.LoadingScreen
import app.widget.DualColorBar
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table

class TimedBar : Table() {
    private val stack = Stack()
    private val bar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.blueColor)
    private val label = LoadingScreen.uiResources.createLabel("?")
    private var duration = 999f
    private var elapsed = 0f

    init {
        stack.add(bar)
        stack.add(label)
        add(stack).width(200f).height(20f)
        fadeOutAndHide(this, 0f)
    }

    fun cancel() {
        // Setting elapsed to duration lets one more draw add a frame's time, after which elapsed
        // exceeds duration and the bar fades out.
        elapsed = duration
        label.setText(GameApp.dictionary.action)
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        if (elapsed > duration) {
            fadeOutAndHide(this, 0.5f)
        } else {
            elapsed += Gdx.graphics.deltaTime
            bar.update(elapsed, duration)
        }
    }

    fun start(newDuration: Float, name: String) {
        duration = newDuration
        elapsed = 0f
        label.setText(name)
        fadeInActor(this, 0.5f)
    }
}
