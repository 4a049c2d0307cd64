/*
 * Generic confirmation dialog that holds one pending item of type T and hands it to a
 * caller-supplied callback when the user confirms. Call buildLayout once to add the wrapped,
 * centred message label and hide the dialog. Each show call replaces the item, callback and text,
 * then fades the dialog in.
 */
package app.dialog

import app.core.padBottom
import app.core.padVertical
import app.core.showWithFade
import app.core2.LoadingScreen
import app.hud.ConfirmCancelDialog
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.utils.Align

class ConfirmDialog<T>(message: String) : ConfirmCancelDialog(message) {
    private var onConfirmed : (T) -> Unit = {}
    private val messageLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private var item : T? = null

    override fun onConfirm() {
        // Before any show call the item is null, so no callback runs, but the base confirm
        // handling still does.
        item?.let { onConfirmed.invoke(it) }
        super.onConfirm()
    }

    fun buildLayout() {
        messageLabel.style.font.data.markupEnabled = true
        messageLabel.setWrap(true)
        contentTable.add(messageLabel).width(contentTable.width).padBottom().padVertical(10f).row()
        messageLabel.setWrap(true)
        messageLabel.setAlignment(Align.center)
        pack()
        isVisible = false
    }

    fun show(message: String, item: T, onConfirmed: (T) -> Unit) {
        this.item = item
        this.onConfirmed = onConfirmed
        messageLabel.setText(message)
        pack()
        showWithFade()
    }

}
