/*
 * A scene2d actor draws a radial ring over an ability slot to show its cooldown and whether it is
 * ready. startTimer records a duration and an absolute end time, and each draw turns the remaining
 * milliseconds into the ring's swept angle and a rounded secondsLeft. When setReady(false) has
 * been called, a full ring is also drawn. The batch colour is saved before the optional highlight
 * tint and restored afterwards.
 */
package app.ability.cast

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.g2d.Batch
import app.render.CreatureManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CastCooldownActor : Actor(), KoinComponent {
    private var endTime: Long = 0L
    private var durationMillis: Long = 0L
    var slot: Int = 0
    var secondsLeft: Float = 0f
        private set
    private val ring = RadialProgressRegion(LoadingScreen.uiResources.playerStatusBgRegion)
    var isIdle = true

    override fun draw(batch: Batch, parentAlpha: Float) {
        // Restoring this afterwards keeps the tint off actors drawn later in the same batch.
        val previous = batch.packedColor
        if (highlighted) batch.color = HIGHLIGHT
        if (isCounting) {
            val millisLeft = endTime - System.currentTimeMillis()
            // For a 2-second timer with 500 ms left, the angle is 500/2000*360 = 90, so the ring
            // angle becomes 270.
            val angle = millisLeft.toFloat() / durationMillis * 360

            // Rounds to tenths: 1234 ms gives round(12.34) = 12, so 1.2 seconds.
            secondsLeft = Math.round(millisLeft / 100f) / 10f
            ring.angle = 360f - angle
            // negative height flips the ring vertically
            ring.draw(batch, x, y + height, width, -height)
        }

        if (!isIdle) {
            ring.angle = 360f
            ring.draw(batch, x, y + height, width, -height)
        }
        batch.packedColor = previous

        super.draw(batch, parentAlpha)
    }

    /**
     * Stays false until startTimer is first called, because endTime starts at zero.
     */
    val isCounting: Boolean get() = endTime > System.currentTimeMillis()

    private val creatureManager by inject<CreatureManager>()
    private var manaCost = 0
    private var highlighted = false

    fun setCost(cost: Int) {
        manaCost = cost
    }

    /** Whether the player has the mana for the cost set with setCost. */
    fun isAffordable(): Boolean = creatureManager.layer.creature.currentMana >= manaCost

    fun isActive() = isCounting

    fun getRemaining() = secondsLeft

    /** A ready slot shows no ring; one that is not ready is covered by the full ring. */
    fun setReady(ready: Boolean) {
        isIdle = ready
    }

    /** A highlighted (armed) slot draws its ring tinted. */
    fun setHighlight(value: Boolean) {
        highlighted = value
    }

    fun startTimer(seconds: Float) {
        // The fractional part of the milliseconds is truncated: 1.2345 s becomes 1234 ms.
        durationMillis = (seconds * 1000).toLong()
        endTime = durationMillis + System.currentTimeMillis()
    }

    companion object {
        private val HIGHLIGHT = Color(1f, 0.85f, 0.3f, 1f)
    }
}
