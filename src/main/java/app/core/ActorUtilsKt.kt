/*
 * Extension helpers for libGDX scene2d: click callbacks, cell padding and sizing scaled through
 * UiScale, fade actions for showing, hiding and removing, and placement relative to the stage. The
 * placement helpers read the actor's current width and height and the stage size, so they give
 * useful results only after the actor is on a stage and sized; with no stage they use 1 as the
 * stage dimension.
 */
package app.core

import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.UiFactory
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

fun Stage.addActorCentered(actor: Actor, center: Boolean) {
    addActor(actor)
    if (center) {
        actor.centerInStage()
    }
}

fun Actor.onClick(clicked: () -> Unit) {
    addListener(object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            clicked()
        }
    })
}

/**
 * isDisabled is checked when the click happens, so the callback is skipped while the button is
 * disabled and runs again once it is enabled.
 */
fun Button.onEnabledClick(clicked: () -> Unit) {
    val button = this
    button.addListener(object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            if (!button.isDisabled) {
                clicked()
            }
        }
    })
}

fun Actor.onClickPosition(clicked: (x: Float, y: Float) -> Unit) {
    addListener(object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            // Passes stage coordinates instead of the listener's local x and y; a null event gives
            // 0, 0.
            clicked(event?.stageX ?: 0f, event?.stageY ?: 0f)
        }
    })
}

/**
 * Left and right go through getWidth and top and bottom through getHeight, so padding follows each
 * axis's scale.
 */
fun <T : Actor> Cell<T>.padAll(padding: Float = 5f): Cell<T> {
    return this
        .padLeft(UiScale.getWidth(padding))
        .padTop(UiScale.getHeight(padding))
        .padRight(UiScale.getWidth(padding))
        .padBottom(UiScale.getHeight(padding))
}

/**
 * Height is a fixed 50 units scaled by getHeight; only the width can be changed.
 */
fun <T : Actor> Cell<T>.sizeButtonCell(width: Float = 160f): Cell<T> {
    return this
        .width(UiScale.getWidth(width))
        .height(UiScale.getHeight(50f))
}

fun Actor.fadeInActor(duration: Float = 0.2f) {
    // An actor that is already visible and fully opaque is left alone, so a repeated call does not
    // restart the fade from transparent.
    if (isVisible && color.a == 1f) return

    isVisible = true
    color.a = 0f
    addAction(Actions.fadeIn(duration))
    toFront()
}

fun Actor.fadeOutAndHide(duration: Float = 0.2f) {
    if (!isVisible && color.a == 0f) return

    // Alpha is reset to 1 so the fade always starts from opaque, even if the actor was partly
    // faded.
    color.a = 1f
    addAction(
        Actions.sequence(
            Actions.fadeOut(duration),
            Actions.visible(false)
        )
    )
}

/**
 * There is no early return, so each call queues another fade, and the actor is detached from its
 * parent when the sequence ends.
 */
fun Actor.fadeOutAndRemove(duration: Float = 0.2f) {
    color.a = 1f
    addAction(
        Actions.sequence(
            Actions.fadeOut(duration),
            Actions.removeActor()
        )
    )
}

fun <T : Actor> Cell<T>.padHorizontal(padding: Float = 5f): Cell<T> {
    return this
        .padLeft(UiScale.getWidth(padding))
        .padRight(UiScale.getWidth(padding))
}

/**
 * Each call registers another listener on the GameView, and that listener keeps a reference to
 * this actor.
 */
fun Actor.moveWhenKeyboardUp() {
    GameApp.view.addKeyboardListener { screenX, screenY ->
        moveAboveKeyboard(this@moveWhenKeyboardUp, screenX, screenY)
    }
}

private fun moveAboveKeyboard(actor: Actor, screenX: Float, screenY: Float) {
    // Actors not on a stage are ignored because their position needs the stage camera and size.
    if (actor.stage == null) return
    val unprojectedVector = actor.stage.camera.unproject(Vector3(screenX, Gdx.graphics.height - screenY, 0f))
    // Example: stage height 800, unprojected y 300 and actor height 100 give 400 - 150 + 100 =
    // 350.
    val y = (actor.stage?.height?:1f) / 2 - unprojectedVector.y / 2 + actor.height
    // X is centred horizontally, and the move animates over 0.2 seconds with pow2Out easing.
    actor.addAction(Actions.moveTo((actor.stage?.width?:1f) / 2 - actor.width / 2, y, 0.2f, Interpolation.pow2Out))
}

fun Stage.addCornerActor() {
    val versionLabel = UiFactory.createVersionLabel(LoadingScreen.uiResources.skin, GameApp.VERSION)
    addActor(versionLabel)
    // Fixed 10-unit offset from the bottom-left corner, not scaled through UiScale.
    versionLabel.setPosition(10f, 10f)
}

fun Actor.centerInStage() {
    setPosition(
        (stage?.width?:1f) / 2 - width / 2,
        (stage?.height?:1f) / 2 - height / 2
    )
}

fun Actor.alignTopCenter(offset: Float) {
    setPosition(
        (stage?.width?:1f) / 2 - width / 2,
        (stage?.height?:1f) - height - offset
    )
}

fun <T : Actor> Cell<T>.padVertical(padding: Float = 5f): Cell<T> {
    return this
        .padTop(UiScale.getHeight(padding))
        .padBottom(UiScale.getHeight(padding))
}
