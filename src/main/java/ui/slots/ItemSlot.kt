/*
 * Builds a slot widget as a Scene2D Stack whose children are drawn in the order added: background,
 * selection highlight, centred item image, cooldown bar, then a padded table holding the top and
 * bottom labels. The slot holds an optional item and sends it out through two callbacks: a press
 * goes to onDrop, a completed click clears other selections, highlights this slot and goes to
 * onClick. copyFrom mirrors another slot's item and visuals, while resetSlot returns the slot to
 * its empty look.
 */
package ui.slots

import app.ability.cast.CastCooldownActor
import app.core2.AppContext
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.obdafen.pionline.common.utils.logging.logWarning

/**
 * Base cell model
 */
abstract class ItemSlot<T>(
    private val clearSelections: () -> Unit
) : Stack(){
    var item: T? = null
        set(value) { field = value }

    var topLabel: Label
        private set
    /**
     * Receives the item and the stage coordinates of the click; the default does nothing.
     */
    var onClick: (item: T, stageX: Float, stageY: Float) -> Unit = { _,_,_ -> }
    var onDrop: (item: T) -> Unit = { }

    protected var backgroundImage: Image
    protected var itemImage: Image
    protected var bottomLabel: Label
    val cooldownBar: CastCooldownActor
    private val highlightImage: Image
    private var highlightEnabled: Boolean = true

    /**
     * Reflects visibility only, so it stays as it was while highlighting is disabled.
     */
    val isHighlighted get() = highlightImage.isVisible

    init {
        cooldownBar = CastCooldownActor()
        // background
        itemImage = Image()
        backgroundImage = Image(AppContext.uiResources.regularSlotDrawable)
        // init labels
        topLabel = AppContext.uiResources.createLabel("0", UiFactory.LabelType.ITEM_LABEL)
        bottomLabel = AppContext.uiResources.createLabel("E", UiFactory.LabelType.ITEM_LABEL)
        // init highlight
        highlightImage = Image(AppContext.uiResources.selectionDrawable)

        // add elements to the stack
        add(backgroundImage)
        // Added right after the background so the selection frame sits under the item image and
        // labels.
        add(highlightImage)
        // highlight shouldn't be visible by default
        highlightImage.isVisible = false

        // add item image
        val center = Table()
        center.add(itemImage).pad(5f).grow()
        add(center)
        // cooldown
        add(cooldownBar)
        // create the table overlaying stack (it overflow)
        val overlay = Table()
        // Pads the labels away from the slot border so they sit inside the background frame.
        overlay.pad(5.5f)
        // add label in the upper left corner
        overlay.add(topLabel).top().left().row()
        // add the meta label in the lower left corner
        overlay.add(bottomLabel).bottom().left().expand()
        // add the overlay table
        add(overlay)
        // hide the labels by default
        bottomLabel.isVisible = false
        topLabel.isVisible = false

        addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                handleTouchDown()
                // Returning false keeps this listener from claiming the touch, so the second
                // listener still gets the click.
                return false
            }
        })

        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                // Without an event, both coordinates fall back to 0.
                handleClick(
                    event?.stageX ?: 0F,
                    event?.stageY ?: 0F
                )
            }
        })
    }

    fun copyFrom(cell: ItemSlot<*>) {
        // The cast is unchecked, so callers must pass a slot whose item fits this slot's T.
        item = cell.item as T?
        itemImage.drawable = cell.itemImage.drawable
        backgroundImage.drawable = cell.backgroundImage.drawable
        topLabel.setText(cell.topLabel.text)
        topLabel.isVisible = cell.topLabel.isVisible
        bottomLabel.setText(cell.bottomLabel.text)
        bottomLabel.isVisible = cell.bottomLabel.isVisible
        // A null time from the source leaves this slot's cooldown as it is.
        setCooldown(cell.cooldownBar.secondsLeft)
    }

    fun setCooldown(time: Float?) {
        time ?: return
        cooldownBar.startTimer(time)
    }

    fun handleClick(x: Float, y: Float) {
        // With no item, nothing is highlighted, selections stay as they are, and only a warning is
        // logged.
        item?.let {
            clearSelections()
            setHighlighted(true)
            onClick(it, x, y)
        } ?: run {
            logWarning(this, "clicked", "Button $this clicked but item assigned"
                    + " to it is null!")
        }
    }

    fun handleTouchDown() {
        if (item == null) {
            logWarning(this, "clicked", "Button $this clicked but item assigned"
                    + " to it is null!")
            return
        }
        // Runs on every press of a slot holding an item, before any click completes.
        onDrop(item!!)
    }

    fun clearCallbacks() {
        // Restores the no-op defaults so old handlers stop receiving this slot's item.
        onClick= {_,_,_ -> }
        onDrop = {}
    }

    fun removeHighlight() {
        // Detaches the frame from the stack; setHighlighted then only toggles the detached image.
        removeActor(highlightImage)
    }

    fun resetSlot() {
        item = null
        itemImage.drawable = null
        backgroundImage.drawable = AppContext.uiResources.regularSlotDrawable
        topLabel.setText("")
        topLabel.isVisible = false
        bottomLabel.setText("")
        bottomLabel.isVisible = false
        cooldownBar.startTimer(0f)
    }

    fun setHighlightEnabled(value: Boolean) {
        highlightEnabled = value
    }

    open fun setHighlighted(value: Boolean) {
        // While disabled, calls are ignored and the current visibility is kept.
        if (highlightEnabled) {
            highlightImage.isVisible = value
        }
    }

}
