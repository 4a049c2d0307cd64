/*
 * Builds a fixed-position, padded dialog whose optional Cancel and Confirm buttons route to the
 * overridable onCancel and onConfirm hooks; onConfirm defaults to close, and both paths end in a
 * fade-out and hide. Showing the dialog raises it above its siblings first.
 */
package app.hud

import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align

/**
 * Each button is only added and wired when its flag is true. Both default handlers fade the dialog
 * out and hide it; subclasses override them.
 */
abstract class ConfirmCancelDialog(title: String, showCancel: Boolean = true, showConfirm: Boolean = true) :
        Dialog(title, LoadingScreen.uiResources.skin, "transparent") {
    protected val confirmButton = TextButton("Confirm", LoadingScreen.uiResources.skin)
    protected val cancelButton = TextButton("Cancel", LoadingScreen.uiResources.skin)

    init {
        isMovable = false

        padTop(UiScale.scaleY(30f))
        padBottom(UiScale.scaleY(10f))
        padLeft(UiScale.scaleX(10f))
        padRight(UiScale.scaleX(10f))
        titleLabel.apply {
            setAlignment(Align.center)
            setFontScale(LoadingScreen.uiResources.fontScale * 1.5f)
        }

        cancelButton.pad(UiScale.scaleY(10f), UiScale.scaleX(20f), UiScale.scaleY(10f), UiScale.scaleY(20f))

        // Cancel is added before Confirm, so when both are shown Cancel sits on the left of the
        // button row.
        if (showCancel) {
            buttonTable.add(cancelButton).sizeButtonCell()

            cancelButton.onEnabledClick {
                onCancel()
            }
        }


        confirmButton.pad(UiScale.scaleY(10f), UiScale.scaleX(20f), UiScale.scaleY(10f), UiScale.scaleY(20f))
        if (showConfirm) {
            buttonTable.add(confirmButton).sizeButtonCell()

            confirmButton.onEnabledClick {
                onConfirm()
            }
        }

        // The size set here is followed by pack(), which resizes the dialog to the preferred size
        // of its content and padding.
        width = UiScale.scaleX(320f)
        height = UiScale.scaleY(180f)
        invalidateHierarchy()
        pack()
    }

    open fun onCancel() {
        fadeOutAndHide(this)
    }

    open fun onConfirm() {
        close()
    }

    /**
     * Confirm ends here by default; Cancel only fades the dialog out.
     */
    open fun close() {
        fadeOutAndHide(this)
    }

    /**
     * toFront runs before the visibility change so that a dialog being shown draws over the other
     * children of its parent.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) toFront()
        super.setVisible(visible)
    }
}
