/*
 * Thin wrappers over the actor, stage, button and cell helpers. Some are plain functions that take
 * the target as their first argument; others are extensions under different names. Each one only
 * calls a single helper, so changing that helper changes every alias at once. Fades default to 0.2
 * seconds, and the small paddings are 5 units passed through UiScale.
 */
package app.core

import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.TextField

// The forms of the ActorUtilsKt helpers that take the actor, stage, button or cell as their first
// argument, and the shorter names the windows use. They live apart from ActorUtilsKt.kt because an
// extension and a function with the same JVM parameters clash inside one file.

fun addActorCentered(stage: Stage, actor: Actor, animateScaling: Boolean) = stage.addActorCentered(actor, animateScaling)

fun addCornerActor(stage: Stage) = stage.addCornerActor()

fun centerInStage(actor: Actor) = actor.centerInStage()

/**
 * The 0.2 second default applies when a caller leaves out the duration.
 */
fun fadeInActor(actor: Actor, duration: Float = 0.2f) = actor.fadeInActor(duration)

fun fadeOutAndHide(actor: Actor, duration: Float = 0.2f) = actor.fadeOutAndHide(duration)

fun fadeOutAndRemove(actor: Actor, duration: Float = 0.2f) = actor.fadeOutAndRemove(duration)

fun onEnabledClick(button: Button, clicked: () -> Unit) = button.onEnabledClick(clicked)

fun onClick(actor: Actor, clicked: () -> Unit) = actor.onClick(clicked)

fun <T : Actor> padHorizontal(cell: Cell<T>, padding: Float = 5f): Cell<T> = cell.padHorizontal(padding)

// The function form gives the cell a button's width only: its caller (the character list) sets the
// card's height just before, which the extension's button height would undo.
fun <T : Actor> sizeButtonCell(cell: Cell<T>, width: Float = 160f): Cell<T> = cell.width(UiScale.getWidth(width))

fun Actor.moveAboveKeyboard() = moveWhenKeyboardUp()

// Showing and hiding with a fade.

fun Actor.showWithFade() = fadeInActor()

fun Actor.hideWithFade() = fadeOutAndHide()

/**
 * Like hideWithFade, this uses fadeOutAndHide rather than fadeOutAndRemove.
 */
fun Actor.closeWithFade() = fadeOutAndHide()

fun Actor.fadeInDialog() = fadeInActor()

fun Actor.fadeOutDialog() = fadeOutAndHide()

fun Actor.showPopup() = fadeInActor()

fun showDialog(actor: Actor) = actor.fadeInActor()

fun hideDialog(actor: Actor) = actor.fadeOutAndHide()

fun fadeIn(actor: Actor) = actor.fadeInActor()

fun fadeOut(actor: Actor) = actor.fadeOutAndHide()

/**
 * Centers the actor in the stage it is on and fades it in.
 */
fun centerActor(actor: Actor) {
    // Centring comes first, so the fade runs at the final position.
    actor.centerInStage()
    actor.fadeInActor()
}

fun Actor.onTap(tapped: () -> Unit) = onClick(tapped)

/**
 * A text field loses its text; the actor then takes the keyboard focus of its stage.
 */
fun Actor.clearAndFocus() {
    // Only a TextField is emptied; any other actor just takes the focus.
    if (this is TextField) {
        text = ""
    }
    // An actor that is not yet on a stage gets no focus and raises no error.
    stage?.keyboardFocus = this
}

// Cell layouts; paddings go through UiScale like padAll.

fun <T : Actor> Cell<T>.padCell(): Cell<T> = padAll()

fun <T : Actor> Cell<T>.padOuter(): Cell<T> = padAll()

/**
 * Horizontal paddings scale with UiScale.getWidth and vertical ones with getHeight, each starting
 * from 5 units.
 */
fun <T : Actor> Cell<T>.padCellEnd(): Cell<T> = padRight(UiScale.getWidth(5f))

fun <T : Actor> Cell<T>.padTop(): Cell<T> = padTop(UiScale.getHeight(5f))

fun <T : Actor> Cell<T>.padLeft(): Cell<T> = padLeft(UiScale.getWidth(5f))

fun <T : Actor> Cell<T>.padBottom(): Cell<T> = padBottom(UiScale.getHeight(5f))

fun <T : Actor> Cell<T>.spaced(): Cell<T> = padVertical()

/**
 * This resolves to the extension sizeButtonCell, because the function form above needs the cell as
 * an argument, so it also sets the button height.
 */
fun <T : Actor> Cell<T>.buttonSized(): Cell<T> = sizeButtonCell()

fun <T : Actor> Cell<T>.fillCell(): Cell<T> = fillX()

fun <T : Actor> Cell<T>.alignCell(): Cell<T> = right()

fun <T : Actor> Cell<T>.rowLayout(): Cell<T> = left()
