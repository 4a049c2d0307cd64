/*
 * Drives one floating combat number. show builds a styled label through the UI factory, picks a
 * random jitter offset and starts three parallel scene2d actions: the font grows and then shrinks,
 * the label drifts upward after a delay, and it fades out and is hidden. updatePosition is then
 * called to place the label, centred on its width, at a target point plus that jitter. isShown
 * turns false once the fade sequence hides the label, which the owning layer uses as its cue to
 * recycle the object.
 */
package app.solvidex

import app.core2.AppContext
import app.core2.WorldScreen
import app.core2.viewWidth
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.actions.Actions.*
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.math.Interpolation
import java.util.Random

class DamageText {
    enum class TextStyle {
        DAMAGE, MISSED, CRITICAL_DAMAGE, MAGIC_CRITICAL_DAMAGE, HEALED, MAGIC, EXPERIENCE, KARMA, COMBAT_STATE
    }

    /**
     * Null until the first show, and reassigned on every show.
     */
    var label: Label? = null
        private set
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    private val maxOffsetX = 10f
    private val maxOffsetY = 30f
    private val random = Random()

    val isShown: Boolean
        get() = label?.isVisible == true

    fun show(value: String, style: TextStyle) {
        val amount = value
        // Jitter is centred on zero: with maxOffsetX 10 the X offset lies in [-5, 5), and with
        // maxOffsetY 30 the Y offset lies in [-15, 15).
        offsetX = (random.nextFloat() - 0.5f) * maxOffsetX
        offsetY = (random.nextFloat() - 0.5f) * maxOffsetY

        val uiFactory = AppContext.uiFactory()

        label = when (style) {
            DamageText.TextStyle.DAMAGE -> {
                uiFactory.createLabel(amount, UiFactory.LabelType.DAMAGE)
            }
            DamageText.TextStyle.MISSED -> {
                uiFactory.createLabel(amount, UiFactory.LabelType.MISSED)
            }
            DamageText.TextStyle.EXPERIENCE -> {
                // The suffix is appended with no space, so "5" shows as "5xp". KARMA below does
                // the same with "karma" and reuses the EXPERIENCE label type.
                uiFactory.createLabel("${amount}xp", UiFactory.LabelType.EXPERIENCE)
            }
            DamageText.TextStyle.HEALED -> {
                uiFactory.createLabel(amount, UiFactory.LabelType.HEALING)
            }
            DamageText.TextStyle.CRITICAL_DAMAGE -> {
                // Critical styles append an exclamation mark, so "42" shows as "42!".
                uiFactory.createLabel("$amount!", UiFactory.LabelType.CRITICAL_HIT)
            }
            DamageText.TextStyle.MAGIC_CRITICAL_DAMAGE -> {
                uiFactory.createLabel("$amount!", UiFactory.LabelType.MAGIC_CRITICAL_HIT)
            }
            DamageText.TextStyle.MAGIC -> {
                uiFactory.createLabel(amount, UiFactory.LabelType.MAGIC_DAMAGE)
            }
            DamageText.TextStyle.KARMA -> {
                uiFactory.createLabel("${amount}karma", UiFactory.LabelType.EXPERIENCE)
            }
            DamageText.TextStyle.COMBAT_STATE -> uiFactory.createLabel(amount, UiFactory.LabelType.NORMAL)
        }

        label?.let {
            // Strips any actions already on the label so that only the set added below runs.
            it.clearActions()

            // Timeline: the label stays fully shown for 1 s, fades over 0.5 s and is hidden at 1.5
            // s. The rise starts at 0.5 s and runs for 1 s, so it also ends at 1.5 s, as does the
            // font change (0.4 s plus 1.1 s).
            val showingTime = 0.5f
            val showFor = 1.0f
            val subtractTime = 0.5f
            val moveUpDistance = 30f
            val moveUpTimeSeconds = 1.0f
            val delayForMovingBegin = showingTime
            val growScale = 0.1f
            val shrinkScale = -growScale
            val growTime = 0.4f
            val shrinkTime = 1.1f

            val fadeInOut = sequence(
                    delay(showFor),
                    fadeOut(subtractTime),
                    visible(false)
            )

            val moveUp = sequence(
                    delay(delayForMovingBegin),
                    MoveUpAction(moveUpDistance, moveUpTimeSeconds, Interpolation.smoother))

            // Each step scales relative to the font scale it starts from, so starting at 1.0 the
            // font reaches 1.1, then 1.1 × 0.9 = 0.99, not exactly 1.
            val fontScaleChange = sequence(
                    FontScaleAction(growScale, growTime, Interpolation.smooth),
                    FontScaleAction(shrinkScale, shrinkTime, Interpolation.smooth)
            )

            it.addAction(parallel(
                    fadeInOut,
                    moveUp,
                    fontScaleChange
            ))
        }
    }

    fun updatePosition(targetX: Float, targetY: Float) {
        val width = label?.width ?: 0f
        // Half the view width is added, so targetX is measured from the view's centre. For
        // example, a label 40 wide with targetX 0 in an 800-wide view sits at x 380 plus jitter.
        val centredX = targetX - (width / 2f) + WorldScreen.viewWidth() / 2f
        label?.setPosition(centredX + offsetX, targetY + offsetY)
    }
}
