/*
 * Owns the RayHandler and the registered light sources, and sets the ambient light every frame. An
 * elapsed clock in milliseconds flips a blink flag every hour, which retargets a 300-second tint
 * between the day and dusk colours. The ambient colour eases toward a target picked by
 * setTimeOfDay, and several of those targets are blended with the tint at the moment they are
 * chosen. Only lights whose z equals the current layer are enabled. update must run every frame to
 * advance the clock, both colour actions, the lights and the render.
 */
package app.lighting

import box2dLight.RayHandler
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.physics.box2d.World
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction

class LightingManager(private val camera: OrthographicCamera, currentTime: Long) {

    private val lights = mutableListOf<LightSource>()
    val rayHandler: RayHandler

    private val ambientAction = ColorAction()
    private val tintAction = ColorAction()

    private var timeOfDay = TimeOfDay.Outside

    /**
     * Int.MIN_VALUE stands for no layer yet: lights added before the first setLayer start
     * disabled, and that first setLayer call always goes through.
     */
    private var layer = Int.MIN_VALUE

    private var blinkOn = false
    private var time = 0L

    // True during even hours of the elapsed time
    private fun isBlinkPhase() = time / 1000L / 60L / 60L % 2 == 0L

    /**
     * restart makes the next act take the current tint as its start, so the switch fades over the
     * tint duration instead of jumping.
     */
    private fun applyBlinkColor() {
        tintAction.restart()
        tintAction.endColor = if (blinkOn) duskColor else dayColor
    }

    private fun setTime(newTime: Long) {
        time = newTime
        blinkOn = isBlinkPhase()

        val color = if (blinkOn) duskColor else dayColor

        tintAction.color = color
        // Start and end are the same colour, so the tint holds still until the next blink change.
        tintAction.endColor = tintAction.color.cpy()

        timeOfDay = TimeOfDay.Outside
    }

    init {
        setTime(currentTime)
        // Copied so the two actions never share one Color instance.
        ambientAction.color = tintAction.color.cpy()
        tintAction.setDuration(300f)

        RayHandler.useDiffuseLight(true)

        // RayHandler needs a Box2D World, here one with zero gravity.
        rayHandler = RayHandler(World(Vector2(), true))
        rayHandler.setBlur(false)
    }

    fun addLight(light: LightSource) {
        // Re-adding a known light only refreshes its enabled state and does not add a duplicate.
        light.setEnabled(layer == light.z)

        if (!lights.contains(light)) {
            lights.add(light)
        }
    }

    fun setTimeOfDay(timeOfDay: TimeOfDay, duration: Float = 3f) {
        ambientAction.restart()

        val endColor = when (timeOfDay) {
            // Outside takes a snapshot of the tint, so later tint fades do not reach the ambient
            // colour until the next call.
            TimeOfDay.Outside -> tintAction.color.cpy()
            TimeOfDay.InBuilding -> inBuildingColor
            TimeOfDay.Underground -> undergroundColor
            // A halfway blend: a swamp over the day tint gives (0.615, 0.615, 0.465, 0.4).
            TimeOfDay.Swamp -> swampColor.cpy().lerp(tintAction.color, 0.5f)
            TimeOfDay.Hole -> holeColor.cpy().lerp(tintAction.color, 0.5f)
            TimeOfDay.Cemetery -> cemeteryColor.cpy().lerp(tintAction.color, 0.5f)
            TimeOfDay.Volcano -> volcanoColor.cpy().lerp(tintAction.color, 0.5f)
        }

        ambientAction.endColor = endColor
        ambientAction.setDuration(duration)

        this.timeOfDay = timeOfDay
    }

    fun update(deltaTime: Float) {
        // Fractional milliseconds are dropped on each frame; a delta of 0.0166 s adds 16 ms.
        time += (deltaTime * 1000f).toLong()

        if (blinkOn != isBlinkPhase()) {
            blinkOn = !blinkOn
            applyBlinkColor()
        }

        ambientAction.act(deltaTime)
        tintAction.act(deltaTime)

        val color = ambientAction.color

        rayHandler.setAmbientLight(color)

        lights.forEach { it.update(deltaTime) }

        rayHandler.setCombinedMatrix(camera)
        rayHandler.updateAndRender()
    }

    fun removeLightsOf(parentName: String) {
        // filter builds a separate list, so removing from lights does not disturb the loop over
        // it.
        lights.filter { it.parentName == parentName }.forEach { it.setEnabled(false); lights.remove(it) }
    }

    fun removeLight(light: LightSource) {
        light.setEnabled(false)
        lights.remove(light)
    }

    fun setLayer(newLayer: Int) {
        if (newLayer == layer) return
        layer = newLayer

        lights.forEach {
            it.setEnabled(it.z == newLayer)
        }

        // A layer change resets any special mood: a negative layer fades to Underground and every
        // other layer to Outside, both over half a second.
        setTimeOfDay(if (newLayer < 0) TimeOfDay.Underground else TimeOfDay.Outside, 0.5f)
    }

    fun addLights(lights: List<LightSource>) {
        lights.forEach(::addLight)
    }

    companion object {

        /**
         * Each getter builds a new Color, so callers may change the result without altering the
         * palette.
         */
        val cemeteryColor: Color
            get() = Color(0.07f, 0.32f, 0.36f, 0.8f)

        val dayColor: Color
            get() = Color(0.9f, 0.9f, 0.9f, 0f)

        val holeColor: Color
            get() = Color(0.38f, 0.38f, 0.38f, 0.8f)

        val inBuildingColor: Color
            get() = Color(0.7f, 0.7f, 0.7f, 0.0f)

        val duskColor: Color
            get() = Color(0.25f, 0.25f, 0.35f, 0f)

        val swampColor: Color
            get() = Color(0.33f, 0.33f, 0.03f, 0.8f)

        val undergroundColor: Color
            get() = Color(0.1f, 0.1f, 0.1f, 0.0f)

        val volcanoColor: Color
            get() = Color(0.90f, 0.3f, 0.1f, 0.8f)

    }
}
