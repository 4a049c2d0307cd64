/*
 * A base scene2d dialog, built from the shared skin's "transparent" style, that stays fixed in
 * place at a scaled 738 by 415 size and gives subclasses helpers bound to
 * LoadingScreen.uiResources. Showing it raises it above its siblings. Its companion exposes a
 * separate scaled 700 by 315 default size that other panels use for their own layout.
 */
package app.debug

import app.core.fadeOutAndHide
import app.core2.LoadingScreen
import app.pelrito.scaleX
import app.pelrito.scaleY
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Table
import panels.PanelSizes

open class BaseDialog : Dialog("", LoadingScreen.uiResources.skin, "transparent") {
    /**
     * Holds rows of subclass content; TabbedDialog fills it with its tab buttons and close button.
     */
    protected val bodyTable = Table()
    /**
     * A header row that subclasses fill and add to the content table themselves.
     */
    protected val buttons = Table()

    init {
        width = 738f.scaleX()
        height = 415f.scaleY()
        isMovable = false
    }

    // The shared UiFactory's widgets and colours, as the windows built on this base use them.

    protected fun createLabel(text: CharSequence, labelStyle: UiFactory.LabelType = UiFactory.LabelType.NORMAL) =
        LoadingScreen.uiResources.createLabel(text, labelStyle)

    protected fun createTextButton(text: String, style: UiFactory.ButtonType = UiFactory.ButtonType.DEFAULT) =
        LoadingScreen.uiResources.createTextButton(text, style)

    protected fun createMessageButton(text: String) = LoadingScreen.uiResources.createTextButton(text)

    protected fun getProgressKnobDrawable() = LoadingScreen.uiResources.progressKnobDrawable

    protected val whiteColor get() = LoadingScreen.uiResources.whiteColor

    fun fadeOut() {
        fadeOutAndHide()
    }

    /**
     * Calling toFront before the base setVisible moves a shown dialog to the end of its parent's
     * children, so it draws over them.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            this.toFront()
        }
        super.setVisible(visible)
    }

    companion object {
        val defaultWidth = 700f.scaleX()
        private val defaultHeight = 315f.scaleY()
        val height get() = defaultHeight
        val width get() = defaultWidth
        val sizes get() = PanelSizes
    }
}
