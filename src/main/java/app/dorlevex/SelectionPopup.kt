/*
 * A popup that stays hidden until show fills it with one row per element and places it at a screen
 * point. Subclasses supply rows through obtainRow and take them back through freeRow, which runs
 * for the old rows on the next show. When a row reports a choice through notifySelected, the popup
 * hides and calls every registered listener in the order they were added. show reads stage, so the
 * popup must already be on a stage.
 */
package app.dorlevex

import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.ui.Table

abstract class SelectionPopup<T, E : Table> : Table() {
    private val rows = mutableListOf<Table>()
    private val listeners = mutableListOf<(T) -> Unit>()

    init {
        isVisible = false
        background = LoadingScreen.uiResources.playerStatusBgDrawable
    }

    private fun clearRows() {
        // Every Table child is treated as a row of type E and handed to freeRow before it is
        // detached.
        val tables = cells.mapNotNull { it.actor as? Table }
        tables.forEach {
            freeRow(it as E)
            removeActor(it)
            rows.remove(it)
        }
    }

    protected abstract fun freeRow(tableRow: E)
    protected abstract fun obtainRow(element: T): E

    fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Same as addListener, so repeated calls add listeners rather than replace one.
     */
    fun setOnCreatureSelected(listener: (T) -> Unit) = addListener(listener)

    protected fun notifySelected(selectedObject: T) {
        // The popup is hidden before the listeners run, so a listener may call show again and make
        // it visible.
        isVisible = false
        listeners.forEach {
            it(selectedObject)
        }
    }

    fun show(elements: Collection<T>, x: Int, y: Int) {
        clearRows()
        for (element in elements) {
            val item = obtainRow(element)
            add(item).width(UiScale.scaleWidth(150f)).row()
            rows.add(item)
        }
        // The screen point is converted to world coordinates. The height subtraction and the flip
        // in setPosition then cancel each other's y change.
        val pos = stage.viewport.unproject(Vector2(x.toFloat(), y.toFloat()))
        setPosition(pos.x, stage.viewport.screenHeight - pos.y)
        isVisible = true
    }

    // Flips y from screen coordinates and keeps the popup inside the screen.
    override fun setPosition(x: Float, y: Float) {
        var posX = x
        var posY = y
        // If the right edge would overflow, the popup opens to the left of the point: with stage
        // width 800, x 700 and width 150, 850 > 800 gives x 550.
        if (posX + width > (stage?.width ?: Gdx.graphics.width.toFloat())) {
            posX -= width
        }
        posY = Gdx.graphics.height - posY
        // If the top edge would overflow, the popup is moved down by its own height.
        if (posY + height > (stage?.height ?: Gdx.graphics.height.toFloat())) {
            posY -= height
        }
        super.setPosition(posX, posY)
    }
}
