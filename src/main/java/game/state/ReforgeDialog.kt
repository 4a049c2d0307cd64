/*
 * Shows the outcome of an item upgrade: a hammer animation plays until a result arrives, then a
 * success or fail text replaces it, and after a pause the dialog fades out and calls onDismiss.
 * The owner must call buildLayout once and set onDismiss before a result can reach the ENDING
 * phase. reset starts the sequence again from the hammer.
 */
package game.state

import app.animation.HammerAnimation
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.padHorizontal
import app.core2.LoadingScreen
import app.hud.AnimatedTextRow
import app.hud.ConfirmCancelDialog
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.obdafen.pionline.common.utils.logging.logDebug

class ReforgeDialog(windowTitle: String, animationName: String, successText: String,
                    failText: String)
    : ConfirmCancelDialog(windowTitle, false, false) {


    private val hammerAnimation: HammerAnimation = HammerAnimation(animationName)
    private val successLabel = AnimatedTextRow(successText, LoadingScreen.uiResources.lightGreenColor)
    private val failLabel = AnimatedTextRow(failText, LoadingScreen.uiResources.redColor)
    private var phase = Phase.HAMMER
    private var elapsed = 0f
    /**
     * Read only in the ENDING phase; as a lateinit property, leaving it unset throws
     * UninitializedPropertyAccessException when the dialog closes.
     */
    lateinit var onDismiss: () -> Unit

    /**
     * HAMMER and ENDING return early, so only SUCCESS and FAIL reach the hammer fade-out at the
     * end, which swaps the animation for the result text.
     */
    private fun setPhase(component: Phase) {
        logDebug(this, "show", "called with: component = $component")
        phase = component

        when (phase) {
            Phase.SUCCESS -> {
                successLabel.show()
                failLabel.isVisible = false
            }
            Phase.FAIL -> {
                successLabel.isVisible = false
                failLabel.show()
            }
            Phase.HAMMER -> {
                successLabel.isVisible = false
                failLabel.isVisible = false
                hammerAnimation.fadeInActor()
                return
            }
            Phase.ENDING -> {
                // onDismiss runs before the fade starts, so the owner's state changes while this
                // dialog is still fading out.
                onDismiss()
                fadeOutAndHide(0.5f)
                return
            }
        }
        hammerAnimation.fadeOutAndHide()
    }

    override fun act(delta: Float) {
        super.act(delta)
        if (isVisible) {
            if (phase == Phase.SUCCESS || phase == Phase.FAIL) {
                // Time builds up only while a result is shown, so the hammer phase lasts as long
                // as it takes the result to arrive.
                elapsed += delta
            }
            // The result stays on screen for two seconds before the dialog closes
            if (elapsed > 2f && phase != Phase.ENDING) {
                setPhase(Phase.ENDING)
            }
        }
    }

    init {
        // Starts hidden; reset fades it in when an upgrade begins.
        isVisible = false
    }

    fun buildLayout() {
        contentTable.add(Stack(hammerAnimation, successLabel, failLabel)).width(100f).height(100f).padHorizontal(25f)

        pack()
    }

    fun showResult(result: Boolean) {
        setPhase(if (result) Phase.SUCCESS else Phase.FAIL)
    }

    override fun reset() {
        fadeInActor()
        setPhase(Phase.HAMMER)
        // A value above 2 left over from the previous result would make act jump straight to
        // ENDING during the hammer phase, so the counter is cleared here.
        elapsed = 0f
    }

    private enum class Phase {
        HAMMER, SUCCESS, FAIL, ENDING
    }

    private companion object
}
