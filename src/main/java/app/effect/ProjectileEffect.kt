/*
 * Moves a pooled particle effect in a straight line from a start position to a fixed point or a
 * moving creature, then optionally plays an explosion there. The manager obtains an instance,
 * loads one or two particle files and sets the target or end point. It then calls update each
 * frame and draw from its renderer until isFinished, after which the instance is disposed and
 * released to the pool. The start position comes from the first update's x and y, unless only an
 * explosion was loaded, in which case it starts at the destination.
 */
package app.effect

import app.character.render.Creature
import app.core2.LoadingScreen
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.graphics.g2d.ParticleEmitter
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import position.PlayerPosition

class ProjectileEffect private constructor() : AbilityEffect {
    companion object {
        /**
         * Reused instances keep their old fields until load or loadWithExplosion resets the flight
         * flags.
         */
        private val pool = object : Pool<ProjectileEffect>() {
            override fun newObject(): ProjectileEffect {
                return ProjectileEffect()
            }
        }

        fun obtain() : ProjectileEffect {
            return pool.obtain()
        }
    }

    private var endPosition: PlayerPosition? = null
    /**
     * When both this and endPosition are set, the target wins: update reads the creature's current
     * position every frame, so the projectile chases it.
     */
    private var target: Creature? = null
    /**
     * Set on the first update to the start-to-end distance, and to 1 afterwards; it multiplies
     * speed.
     */
    private var distanceRatio = 0f
    /**
     * False until the start position is known; setTarget and setEndPosition copy the destination
     * into currentPosition only when it is already true.
     */
    private var positionInitialized = false
    private var stopped = false
    private var hasExplosion = false

    private var statusEffectName : StatusEffectName? = null

    private val projectiveEffect = ParticleEffect()
    private val explosionEffect = ParticleEffect()
    private val currentPosition = PlayerPosition()
    // tile per second
    private val speed = 8f

    override fun release() {
        ProjectileEffect.pool.free(this)
    }

    override fun getStatusEffect() = statusEffectName

    /**
     * Drops the references and frees both particle effects; the manager calls release afterwards
     * to pool the instance.
     */
    override fun dispose() {
        target = null
        endPosition = null
        explosionEffect.dispose()
        projectiveEffect.dispose()
    }

    /**
     * With an explosion, the effect lasts until the explosion completes, so the projectile may end
     * earlier; without one, the projectile's completion decides.
     */
    override fun isFinished(): Boolean {
        return (hasExplosion && explosionEffect.isComplete) || (!hasExplosion && projectiveEffect.isComplete)
    }

    override fun load(projectiveFile: FileHandle) {
        positionInitialized = false
        stopped = false
        hasExplosion = false
        projectiveEffect.reset()
        projectiveEffect.load(projectiveFile, LoadingScreen.worldResources.particleAtlas)
        projectiveEffect.start()
    }

    /**
     * Without a projectile file the flight is skipped. positionInitialized is set so the setters
     * place currentPosition at the destination, and the first update finds zero distance and
     * stops. The explosion is loaded here but started only when the flight stops.
     */
    fun loadWithExplosion(projectiveFile: FileHandle?, explosionFile: FileHandle) {
        positionInitialized = false
        stopped = false
        if (projectiveFile != null) {
            projectiveEffect.reset()
            projectiveEffect.load(projectiveFile, LoadingScreen.worldResources.particleAtlas)
            projectiveEffect.start()
        } else {
            positionInitialized = true
        }
        explosionEffect.reset()
        explosionEffect.load(explosionFile, LoadingScreen.worldResources.particleAtlas)
        hasExplosion = true
    }

    fun setTarget(target: Creature) {
        this.target = target
        if (positionInitialized) {
            currentPosition.x = target.movement.currentPosition.x
            currentPosition.y = target.movement.currentPosition.y
        }
    }

    fun setEndPosition(endPosition: PlayerPosition) {
        this.endPosition = endPosition
        if (positionInitialized) {
            currentPosition.x = endPosition.x
            currentPosition.y = endPosition.y
        }
    }

    // Centers the emitter's rotation ranges around the given angle
    private fun centerRotation(emitter: ParticleEmitter, relativeAngle: Float) {
        // Keeps the width of each range and moves its middle to the angle: a high range of 0 to 90
        // aimed at 30 becomes -15 to 75.
        emitter.rotation.setHigh(
            relativeAngle - (emitter.rotation.highMax - emitter.rotation.highMin) / 2,
            relativeAngle + (emitter.rotation.highMax - emitter.rotation.highMin) / 2
        )

        emitter.rotation.setLow(
            relativeAngle - (emitter.rotation.lowMax - emitter.rotation.lowMin) / 2,
            relativeAngle + (emitter.rotation.lowMax - emitter.rotation.lowMin) / 2
        )
    }

    override fun update(deltaTime: Float, x: Float, y: Float) {
        // Initialisations to be run once
        val endPosition = target?.movement?.currentPosition ?: endPosition ?: PlayerPosition()
        // On the first update the ratio is the full distance, so that frame's step is distance
        // times speed times deltaTime. From (0, 0) to (3, 4) at deltaTime 0.02 it moves 5 * 8 *
        // 0.02 = 0.8 tiles, and later frames move 0.16.
        distanceRatio = if (!positionInitialized) {
            this.currentPosition.x = x
            this.currentPosition.y = y
            this.positionInitialized = true
            currentPosition.dst(endPosition)
        } else {
            1f
        }

        if (!stopped) {
            // Calculate direction
            val distance = currentPosition.dst(endPosition)
            val distanceTraveled = deltaTime * (distanceRatio * speed)
            // Moves along the unit direction while the remaining distance exceeds this frame's
            // step; otherwise the flight counts as arrived, without snapping to the end point.
            if (distance > distanceTraveled) {

                val distanceX = endPosition.x - currentPosition.x
                val distanceY = endPosition.y - currentPosition.y

                currentPosition.x += distanceX / distance * deltaTime * (distanceRatio * speed)
                currentPosition.y += distanceY / distance * deltaTime * (distanceRatio * speed)

                // Tile coordinates become pixels at 16 per tile, plus 8 to reach the tile's
                // centre.
                projectiveEffect.setPosition(currentPosition.x * 16f + 8f,
                                        currentPosition.y * 16f + 8f)
                projectiveEffect.emitters.forEach {
                    val effectAngle = MathUtils.atan2(endPosition.y - currentPosition.y, endPosition.x - currentPosition.x) * 180 / MathUtils.PI
                    centerRotation(it, effectAngle)
                }
            } else {
                // The emitters stop spawning so that live particles fade out and isComplete can
                // become true; only now does the explosion start.
                stopped = true

                // Stop particle
                projectiveEffect.allowCompletion()
                projectiveEffect.emitters.forEach { emitter ->
                    emitter.isContinuous = false
                }
                projectiveEffect.setDuration(0)

                if (hasExplosion) {
                    explosionEffect.start()
                }
            }
        }
        else {
            // The explosion is placed at the destination every frame, so it follows a moving
            // target too.
            if (hasExplosion) {
                explosionEffect.setPosition(endPosition.x * 16f + 8f,
                        endPosition.y * 16f + 8f)
                explosionEffect.update(deltaTime)
            }
        }

        if (!projectiveEffect.isComplete) {
            projectiveEffect.update(deltaTime)
        }
    }

    override fun draw(batch: Batch) {
        // The explosion is drawn only after the flight stops, and the projectile only until its
        // particles complete.
        if (stopped && hasExplosion) {
            explosionEffect.draw(batch)
        }
        if (!projectiveEffect.isComplete) {
            projectiveEffect.draw(batch)
        }
    }
}
