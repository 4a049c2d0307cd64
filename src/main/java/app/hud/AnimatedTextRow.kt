/*
 * Builds a row of one label per character, then animates the letters as a staggered wave: show
 * fades the row in and gives each letter its own timed fade-in, bob and fade-out.
 */
package app.hud

import app.core.fadeInActor
import app.core.padHorizontal
import app.core2.LoadingScreen
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.utils.logging.logDebug

class AnimatedTextRow(text: String, color: Color) : Table() {
    private val letters = text.map { char ->
        LoadingScreen.uiResources.createLabel(char.toString(), LabelType.NORMAL)
    }

    init {
        letters.forEach { label ->
            label.setFontScale(LoadingScreen.uiResources.fontScale * 2f)
            label.color = color
            add(label).padHorizontal(1f)
        }
    }

    fun show() {
        fadeInActor(this)
        logDebug("show", "called")
        // Actions are cleared per letter so that calling show again restarts the wave instead of
        // stacking a second set of sequences.
        letters.forEachIndexed { index, label ->
            label.clearActions()

            // start invisible
            label.color.a = 0f

            // Letter i waits i*0.1 s, then fades in over 0.2 s, rises 5 and sinks 5 over 0.4 s,
            // and starts a 0.4 s fade-out after 1 s; e.g. the fourth letter (index 3) is gone at
            // 0.3+1.4 = 1.7 s.
            label.addAction(
                Actions.sequence(
                    Actions.delay(index * 0.1f),
                    Actions.parallel(
                        Actions.fadeIn(0.2f),
                        Actions.sequence(
                            Actions.moveBy(0f, 5f, 0.2f),
                            Actions.moveBy(0f, -5f, 0.2f),
                        ),
                        Actions.sequence(
                            Actions.delay(1f),
                            Actions.fadeOut(0.4f)
                        )
                    )
                )
            )
        }
    }
}
