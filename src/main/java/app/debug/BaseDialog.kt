package app.debug

import app.core.fadeOutAndHide
import app.core2.LoadingScreen
import app.pelrito.scaleX
import app.pelrito.scaleY
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Table

open class BaseDialog : Dialog("", LoadingScreen.uiResources.skin, "transparent") {
    protected val bodyTable = Table()

    init {
        // The dialog is larger than the width/height that children use for layout.
        width = 738f.scaleX()
        height = 415f.scaleY()
        isMovable = false
    }

    fun fadeOut() {
        fadeOutAndHide()
    }

    override fun setVisible(visible: Boolean) {
        if (visible) {
            // The dialog is brought in front of its siblings before it becomes visible.
            this.toFront()
        }
        super.setVisible(visible)
    }

    companion object {
        /**
         * These values are computed once, using the scale at class load.
         */
        private val defaultWidth = 700f.scaleX()
        private val defaultHeight = 315f.scaleY()
        val height get() = defaultHeight
        val width get() = defaultWidth
    }
}
