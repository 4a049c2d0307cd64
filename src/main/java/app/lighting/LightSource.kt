/*
 * Wraps a box2dLight PointLight whose position follows the supplied position callback and whose
 * reach is recomputed on every update. Strength is kept within 0..1. A steady light reaches the
 * fixed radius times strength. A pulsating light also multiplies that by a sine factor. While the
 * light is inactive, update does nothing, so it neither moves nor resizes.
 */
package app.lighting

import app.pelrito.addHalfTile
import app.pelrito.tilesToPixels
import box2dLight.PointLight
import box2dLight.RayHandler
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector3
import com.obdafen.pionline.common.utils.ValueRange
import app.position.PlayerPosition
import kotlin.math.sin

class LightSource(
    lightStrength: Float, private val pulsating: Boolean, rayHandler: RayHandler,
    val parentName: String, private val getPosition: () -> PlayerPosition,
) {

    private val radius = 400f
    private val pulseAmount = 0.15f
    private val pulseSpeed = 3f
    private var pulsePhase = ValueRange.getBetween(3f / 2, 3f / 2)
    private var pulseUp = true
    private val color = Color(1f, 0.995f, 0.7f, 1f)

    /**
     * Reads the callback on each access, so the layer check always sees the current position.
     */
    val z get() = getPosition().z

    private val lightPosition = Vector3()

    /**
     * Starts at the origin with 20 rays; update moves it to the tile centre.
     */
    private val light = PointLight(rayHandler, 5 * 4, color, radius, 0f, 0f)

    private var strength = lightStrength

    fun setEnabled(enabled: Boolean) {
        light.setActive(enabled)
    }

    fun setStrength(value: Float) {
        strength = value.coerceIn(0f, 1f)
        // Uses the raw value, so any positive input enables the light even though the stored
        // strength is capped at 1, and zero or negative input disables it.
        light.setActive(value > 0)
    }

    fun update(deltaTime: Float) {
        if (light.isActive) {
            val actualRadius: Float
            val actualStrength: Float

            if (pulsating) {
                // The phase wraps to 0 once it passes 3, so sin stays between 0 and about 1 and
                // the factor stays between 1 and 1.15; at phase 1.5 with strength 0.5 the reach is
                // about 400 * 0.5 * 1.15 = 230.
                pulsePhase += deltaTime * pulseSpeed
                if (pulsePhase > 3f) {
                    pulsePhase = 0f
                }

                actualRadius = radius * strength
                actualStrength =
                    if (pulseUp) 1 + pulseAmount * sin(pulsePhase) else 1 - pulseAmount * sin(
                        pulsePhase
                    )
            } else {
                actualRadius = radius
                actualStrength = strength
            }

            val finalRadius = actualRadius * actualStrength

            val position = getPosition()

            // Converts tile coordinates to the pixel centre of the tile; tile x 3 becomes 3 * 16 +
            // 8 = 56.
            lightPosition.x = position.x.tilesToPixels().addHalfTile()
            lightPosition.y = position.y.tilesToPixels().addHalfTile()

            light.setPosition(lightPosition.x, lightPosition.y)
            light.setDistance(finalRadius)
        }
    }

}
