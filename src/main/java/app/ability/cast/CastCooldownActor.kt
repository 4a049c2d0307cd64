package app.ability.cast

import app.core2.LoadingScreen
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor

class CastCooldownActor : Actor() {
    private var endTime: Long = 0L
    private var durationMillis: Long = 0L
    var slot: Int = 0
    var secondsLeft: Float = 0f
        private set
    private val ring = RadialProgressRegion(LoadingScreen.uiResources.playerStatusBgRegion)
    var isIdle = true

    override fun draw(batch: Batch, parentAlpha: Float) {
        if (isCounting) {
            val millisLeft = endTime - System.currentTimeMillis()
            // Remaining share of the full duration in degrees, e.g. 2500 ms left of 5000 gives
            // 180.
            val angle = millisLeft.toFloat() / durationMillis * 360

            // Rounded to one decimal, e.g. 1234 ms gives 1.2; the value stays unchanged once
            // counting stops.
            secondsLeft = Math.round(millisLeft / 100f) / 10f
            ring.angle = 360f - angle
            // negative height flips the ring vertically
            ring.draw(batch, x, y + height, width, -height)
        }

        if (!isIdle) {
            ring.angle = 360f
            ring.draw(batch, x, y + height, width, -height)
        }

        super.draw(batch, parentAlpha)
    }

    val isCounting: Boolean get() = endTime > System.currentTimeMillis()

    fun startTimer(seconds: Float) {
        durationMillis = (seconds * 1000).toLong()
        // A zero duration sets endTime to now, so isCounting stays false and the angle division
        // never runs.
        endTime = durationMillis + System.currentTimeMillis()
    }
}
