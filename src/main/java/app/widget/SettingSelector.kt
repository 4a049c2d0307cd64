/*
 * Cycles through a fixed array of VisibilitySetting values on each click, updating its text and
 * notifying the one listener that was set last.
 */
package app.widget

import app.core.onClick
import app.core2.LoadingScreen
import app.ui.settings.VisibilitySetting
import com.badlogic.gdx.scenes.scene2d.ui.TextButton

/**
 * A button showing the current option; each click moves to the next option, wrapping after the
 * last, and reports it to the change listener.
 */
class SettingSelector(
    private val options: Array<VisibilitySetting>,
    current: VisibilitySetting,
) : TextButton(current.label, LoadingScreen.uiResources.skin) {
    /**
     * A current value that is not in options gives -1, which is taken as 0, so the first click
     * shows options[1].
     */
    private var index = options.indexOf(current).coerceAtLeast(0)
    private var onChange: (VisibilitySetting) -> Unit = {}

    init {
        onClick {
            // With three options, index 2 wraps to 0.
            index = (index + 1) % options.size
            val selected = options[index]
            setText(selected.label)
            onChange(selected)
        }
    }

    fun setOnChange(listener: (VisibilitySetting) -> Unit) {
        onChange = listener
    }
}
