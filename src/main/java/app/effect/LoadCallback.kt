/*
 * Wraps one ParticleEffect in a pooled AbilityEffect. A user takes an instance from get() and
 * loads a particle file. The user may then set a fixed position, duration, texture or status
 * effect, and calls update and draw each frame until isFinished. dispose clears the settings, and
 * release hands the instance back to the pool.
 */
package app.effect

import app.core2.LoadingScreen
import app.position.PlayerPosition
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.utility.StatusEffectName

/**
 * A particle effect that stays at a fixed position or follows the creature whose tile position
 * update receives. Pooled: get instances from get() and return them with release(); a reused
 * instance must be loaded again first.
 */
class LoadCallback private constructor() : AbilityEffect {
    companion object {
        /**
         * obtain reuses a freed instance or makes a new one through newObject.
         */
        private val pool = object : Pool<LoadCallback>() {
            override fun newObject(): LoadCallback {
                return LoadCallback()
            }
        }

        fun get(): LoadCallback {
            return pool.obtain()
        }
    }

    private val particleEffect = ParticleEffect()
    private var fixedPosition: PlayerPosition? = null
    private var statusEffectName: StatusEffectName? = null
    // Seconds the effect may live; null lets the particle run until it completes.
    private var duration: Float? = null
    private var elapsed = 0f

    override fun release() {
        pool.free(this)
    }

    override fun getStatusEffect() = statusEffectName

    fun setStatusEffect(name: StatusEffectName) {
        statusEffectName = name
    }

    override fun dispose() {
        // Clears the per-use settings so the next load starts without them.
        fixedPosition = null
        statusEffectName = null
        duration = null
        elapsed = 0f
        particleEffect.dispose()
    }

    /**
     * Example: with a duration of 2 and updates of 0.5 seconds, the fourth update makes this true
     * even if particles remain.
     */
    override fun isFinished(): Boolean {
        val limit = duration
        return particleEffect.isComplete || (limit != null && elapsed >= limit)
    }

    override fun load(file: FileHandle) {
        // A reload restarts the duration count.
        elapsed = 0f
        particleEffect.reset()
        particleEffect.load(file, LoadingScreen.worldResources.atlas)
        particleEffect.start()
    }

    fun setPosition(position: PlayerPosition?) {
        fixedPosition = position
    }

    fun setDuration(seconds: Float) {
        duration = seconds
    }

    /**
     * Replaces every emitter's image with the atlas region of that name, e.g. "dice_3.png" draws
     * the region dice_3.
     */
    fun setTextureName(name: String) {
        // Call this after load, because load replaces the emitters whose images this overrides.
        particleEffect.emitters.forEach { it.imagePaths = Array(arrayOf(name)) }
        particleEffect.loadEmitterImages(LoadingScreen.worldResources.atlas)
    }

    override fun update(deltaTime: Float, x: Float, y: Float) {
        elapsed += deltaTime
        // Tiles to pixels: 16 per tile plus 8 to centre.
        val position = fixedPosition
        if (position != null) {
            // A fixed position wins over the creature's coordinates; tile 3, 5 becomes pixel 56,
            // 88.
            particleEffect.setPosition(position.x * 16f + 8f, position.y * 16f + 8f)
        } else {
            particleEffect.setPosition(x * 16f + 8f, y * 16f + 8f)
        }
        // The position is set before the update, so new particles spawn at this frame's spot.
        particleEffect.update(deltaTime)
    }

    override fun draw(batch: Batch) {
        particleEffect.draw(batch)
    }
}
