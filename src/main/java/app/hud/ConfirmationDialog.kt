/*
 * Extends the confirm/cancel dialog with a countdown that cancels it when time runs out and runs a
 * callback on confirm.
 */
package app.hud

import app.ui.DualColorBar
import app.pelrito.UiScale
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch

class ConfirmationDialog(
		title: String, private val timeout: Float, private val confirmed: () -> Unit
) : ConfirmCancelDialog(title) {
	private val timerBar = DualColorBar(Color.BLACK, Color.YELLOW)
	private var remaining = timeout

	override fun draw(batch: Batch?, parentAlpha: Float) {
		// The countdown only advances on frames where the dialog is drawn. With a timeout of 10 it
		// cancels after about ten seconds of drawing.
		remaining -= Gdx.graphics.deltaTime
		if (remaining < 0f) {
			onCancel()
		}
		timerBar.update(remaining, timeout)
		super.draw(batch, parentAlpha)
	}

	override fun onConfirm() {
		confirmed.invoke()
		super.onConfirm()
	}

	/**
	 * The constructor never adds the timer bar, so this must be called after construction for it
	 * to appear.
	 */
	fun layoutTimerBar() {
		timerBar.update(remaining, timeout)
		contentTable.add(timerBar).height(UiScale.scaleY(10f)).width(UiScale.scaleX(320f)).padTop(UiScale.scaleY(30f)).padBottom(UiScale.scaleY(10f))
		pack()
	}
}
