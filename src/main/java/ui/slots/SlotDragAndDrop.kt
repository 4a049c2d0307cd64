/*
 * Runs one drag at a time across any number of sources and targets. Each source gets a capture
 * DragListener. On drag start, the listener asks the source for a payload and records the pointer.
 * On every move, it finds the target under the pointer and asks whether that target accepts. On
 * release, it drops onto the last target if it accepted and the minimum drag time has passed. All
 * drag state lives in this object and is cleared after every drop or cancel.
 */
package ui.slots

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.DragListener

/**
 * libGDX's scene2d DragAndDrop with a typed payload. The dragged actor is the payload's item when
 * it is an actor (a copy of the slot being dragged).
 */
open class SlotDragAndDrop {
    /**
     * Order matters: when several targets contain the hit, the one added first wins.
     */
    private val targets = mutableListOf<Target<*>>()
    /**
     * Kept so removeSource can detach exactly the listener that addSource attached.
     */
    private val sourceListeners = mutableMapOf<Source, DragListener>()

    private var dragSource: Source? = null
    private var payload: Payload<*>? = null
    private var dragActor: Actor? = null
    private var target: Target<*>? = null
    private var isValidTarget = false
    /**
     * -1 means no drag; while it holds a pointer, drags from other pointers are refused.
     */
    private var activePointer = -1
    /**
     * A release before this time is not a drop.
     */
    private var dragValidTime = 0L
    private val tmpVector = Vector2()

    /**
     * Copied into each listener at addSource, so a later change affects only sources added after
     * it.
     */
    var tapSquareSize = 8f
    /**
     * In milliseconds; see dragValidTime.
     */
    var dragTime = 250
    /**
     * The offsets shift the point used to find and drop on targets, not where the drag actor is
     * drawn.
     */
    var touchOffsetX = 0f
    var touchOffsetY = 0f

    /**
     * A source whose dragStart returned null never counts as dragging.
     */
    val isDragging: Boolean get() = payload != null

    /** The source of the drag in progress. */
    val currentSource: Source? get() = dragSource

    fun addSource(source: Source) {
        val listener = object : DragListener() {
            override fun dragStart(event: InputEvent, x: Float, y: Float, pointer: Int) {
                // A second finger starting a drag while one is active gets its event stopped and
                // starts nothing.
                if (activePointer != -1) {
                    event.stop()
                    return
                }
                activePointer = pointer
                // Example: with dragTime 250, a drag released 200 ms after it started drops
                // nothing.
                dragValidTime = System.currentTimeMillis() + dragTime
                dragSource = source
                // touchDownX and touchDownY are where the press began, local to the source actor,
                // not the point where the drag threshold was crossed.
                payload = source.dragStart(event, touchDownX, touchDownY, pointer)
                event.stop()
                // Only an accepted drag takes the touch away from the stage's other listeners on
                // the actor, such as scroll handling.
                if (payload != null) source.actor.stage?.cancelTouchFocusExcept(this, source.actor)
            }

            override fun drag(event: InputEvent, x: Float, y: Float, pointer: Int) {
                // A null payload means the source declined, so moves are ignored until release.
                val payload = payload ?: return
                if (pointer != activePointer) return
                val stage = event.stage

                // Move the drag actor away, so it cannot be hit.
                val oldDragActor = dragActor
                var oldX = 0f
                var oldY = 0f
                if (oldDragActor != null) {
                    oldX = oldDragActor.x
                    oldY = oldDragActor.y
                    oldDragActor.setPosition(Int.MAX_VALUE.toFloat(), Int.MAX_VALUE.toFloat())
                }
                val stageX = event.stageX + touchOffsetX
                val stageY = event.stageY + touchOffsetY
                // The touchable hit is tried first, then any actor, so untouchable parts of a
                // target still count.
                val hit = stage.hit(stageX, stageY, true) ?: stage.hit(stageX, stageY, false)
                oldDragActor?.setPosition(oldX, oldY)

                var newTarget: Target<*>? = null
                isValidTarget = false
                if (hit != null) {
                    for (t in targets) {
                        // The hit must be the target's actor or lie inside it.
                        if (!t.actor.isAscendantOf(hit)) continue
                        newTarget = t
                        // The local coordinates stay in tmpVector, which the target's drag call
                        // below reads.
                        t.actor.stageToLocalCoordinates(tmpVector.set(stageX, stageY))
                        break
                    }
                }
                // An open modal window (the menu with the inventory) takes every hit; a target
                // under the finger outside it (the spell bar's quick slots, also one holding a used-up,
                // untouchable item) still takes the drop.
                if (newTarget == null) newTarget = targets.firstOrNull { t ->
                    t.actor.stage === stage && t.actor.ascendantsVisible() &&
                        t.actor.stageToLocalCoordinates(tmpVector.set(stageX, stageY)).let { t.actor.hit(it.x, it.y, false) } != null
                }
                // A target is reset once when the pointer leaves it, not on every move over it.
                if (newTarget !== target) {
                    target?.resetAny(source, payload)
                    target = newTarget
                }
                // The result decides whether release drops; with no target, isValidTarget stays
                // false.
                if (newTarget != null) isValidTarget = newTarget.dragAny(source, payload, tmpVector.x, tmpVector.y, pointer)

                val actor = payload.dragActor
                // The payload may hand back a different actor during the drag; the old one is
                // removed and the new one is placed on top of the stage.
                if (actor !== oldDragActor) {
                    oldDragActor?.remove()
                    dragActor = actor
                    if (actor != null) stage.addActor(actor)
                }
                actor ?: return
                // The actor is centred on the raw pointer, without the touch offsets.
                actor.setPosition(event.stageX - actor.width / 2, event.stageY - actor.height / 2)
            }

            override fun dragStop(event: InputEvent, x: Float, y: Float, pointer: Int) {
                // Releases of other pointers leave the active drag untouched.
                if (pointer != activePointer) return
                activePointer = -1
                val payload = payload ?: return
                if (System.currentTimeMillis() < dragValidTime) isValidTarget = false
                dragActor?.remove()
                val target = target
                if (isValidTarget && target != null) {
                    // Drop coordinates are recomputed at the release point instead of reusing the
                    // last move's.
                    target.actor.stageToLocalCoordinates(tmpVector.set(event.stageX + touchOffsetX, event.stageY + touchOffsetY))
                    target.dropAny(source, payload, tmpVector.x, tmpVector.y, pointer)
                }
                // The source learns the target only when the drop counted; otherwise it gets null.
                source.dragStop(event, x, y, pointer, payload, if (isValidTarget) target else null)
                // The target is reset after a drop as well, and also when the drop did not count.
                target?.resetAny(source, payload)
                clearDrag()
            }
        }
        listener.tapSquareSize = tapSquareSize
        source.actor.addCaptureListener(listener)
        sourceListeners[source] = listener
    }

    fun removeSource(source: Source) {
        // An unknown source is ignored.
        sourceListeners.remove(source)?.let { source.actor.removeCaptureListener(it) }
    }

    fun addTarget(target: Target<*>) {
        targets.add(target)
    }

    fun removeTarget(target: Target<*>) {
        targets.remove(target)
    }

    /** Ends a drag without a drop, as if it was released nowhere. */
    fun cancel() {
        dragActor?.remove()
        // The target is reset only when a target, a source and a payload are all set.
        target?.let { t -> dragSource?.let { s -> payload?.let { t.resetAny(s, it) } } }
        clearDrag()
    }

    /**
     * Puts the object back in its idle state, ready for the next dragStart.
     */
    private fun clearDrag() {
        activePointer = -1
        dragSource = null
        payload = null
        target = null
        isValidTarget = false
        dragActor = null
    }

    /** A drag is started from this actor. */
    abstract class Source(val actor: Actor) {
        /**
         * Returning null declines the drag, and the drag listener then ignores the moves.
         */
        abstract fun dragStart(event: InputEvent?, x: Float, y: Float, pointer: Int): Payload<*>?

        open fun dragStop(event: InputEvent?, x: Float, y: Float, pointer: Int, payload: Payload<*>?, target: Target<*>?) {}
    }

    /** A payload of type T can be dropped on this actor. */
    abstract class Target<T : Any>(val actor: Actor) {
        /**
         * Called on every move over the target; true means a release here would drop.
         */
        abstract fun drag(source: Source?, payload: Payload<T>?, x: Float, y: Float, pointer: Int): Boolean

        /**
         * Called when the pointer leaves this target and after every drop or cancel.
         */
        open fun reset(source: Source?, payload: Payload<T>?) {}

        abstract fun drop(source: Source?, payload: Payload<T>?, x: Float, y: Float, pointer: Int)

        // The manager does not know T; sources and targets are paired by their owners.
        @Suppress("UNCHECKED_CAST")
        internal fun dragAny(source: Source, payload: Payload<*>, x: Float, y: Float, pointer: Int) =
            drag(source, payload as Payload<T>, x, y, pointer)

        /**
         * The casts cannot be checked at run time, so a mismatched payload type fails only when
         * the target uses the item.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun dropAny(source: Source, payload: Payload<*>, x: Float, y: Float, pointer: Int) =
            drop(source, payload as Payload<T>, x, y, pointer)

        @Suppress("UNCHECKED_CAST")
        internal fun resetAny(source: Source, payload: Payload<*>) = reset(source, payload as Payload<T>)
    }

    /** What is dragged. */
    class Payload<T : Any> {
        /**
         * Reading item before it is set throws UninitializedPropertyAccessException; dragActor can
         * still be read then and gives null.
         */
        lateinit var item: T

        /** Shown under the pointer while dragging; by default the item itself when it is an actor. */
        var dragActor: Actor? = null
            get() = field ?: (if (this::item.isInitialized) item as? Actor else null)
    }
}
