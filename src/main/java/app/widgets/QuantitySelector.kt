/*
 * Wraps a slider that starts with the range 0 to 1. value truncates the slider's float to an Int,
 * and every slider change is sent to all added listeners, which are never removed.
 */
package app.widgets

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener

/**
 * Picks a whole number between the bounds of setRange with the skin's slider.
 */
class QuantitySelector : Table() {
    private val slider = LoadingScreen.uiResources.createSlider(0f, 1f)
    private val listeners = ArrayList<(Int) -> Unit>()

    val value: Int
        get() = slider.value.toInt()

    val quantity: Int
        get() = value

    init {
        add(slider).grow()
        slider.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                listeners.forEach { it(value) }
            }
        })
    }

    /**
     * The value is kept inside the new bounds; min may equal max.
     */
    fun setRange(min: Int, max: Int) {
        slider.setRange(min.toFloat(), max.toFloat())
        // Resets to min rather than keeping the old value, and a change here reaches the listeners
        // just as a drag would.
        slider.value = min.toFloat()
    }

    fun setOnValueChanged(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    fun onChange(listener: () -> Unit) {
        // Adapts a no-argument listener to the Int listener list.
        listeners.add { listener() }
    }
}
