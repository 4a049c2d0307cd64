/*
 * Draws a rope texture for a set time, from the position handed to update toward an attached
 * creature. The manager obtains one from the pool, and attach sets the creature and the time.
 * update records the position and counts down, and draw stretches and rotates the texture between
 * the two points. It finishes when the time runs out and reports HOOK as its status effect, so
 * removing that status removes it.
 */
package app.effect

import app.character.render.Creature
import app.core2.LoadingScreen
import app.pelrito.addHalfTile
import app.pelrito.tilesToPixels
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import kotlin.math.roundToInt

class RopeEffect private constructor() : AbilityEffect {
    companion object {
        private val pool = object : Pool<RopeEffect>() {
            override fun newObject(): RopeEffect {
                return RopeEffect()
            }
        }

        fun obtain() : RopeEffect {
            return pool.obtain()
        }
    }

    /**
     * Each instance copies the region because draw changes its width; the !! throws when rope_0 is
     * missing.
     */
    private val texture = TextureRegion(LoadingScreen.worldResources.findRegion("rope_0")!!)
    /**
     * The region's original width, the upper bound for the part shown.
     */
    private val textureWidth : Int = texture.regionWidth
    private var target: Creature? = null
    private var targetY : Float = 0f
    private var targetX : Float = 0f
    private var timeLeft : Float = 0f

    override fun getStatusEffect()= StatusEffectName.HOOK

    override fun release() {
        RopeEffect.pool.free(this)
    }

    /**
     * Once the time is used up, the creature is dropped and later updates do nothing.
     */
    override fun update(deltaTime: Float, x: Float, y: Float) {
        if (timeLeft <= 0) {
            target = null
            timeLeft = 0f
            return
        }

        targetX = x
        targetY = y
        timeLeft -= deltaTime
    }

    override fun dispose() {
        targetX = 0f
        targetY = 0f
        target = null
        timeLeft = 0f
    }

    override fun isFinished(): Boolean {
        return timeLeft <= 0
    }

    override fun load(projectiveFile: FileHandle?) {

    }

    override fun draw(batch: Batch) {
        val attached = target ?: return
        // A zero coordinate counts as no position yet, which is the case before the first update
        // or after an update with 0, 0.
        if (targetX == 0f || targetY == 0f) {
            return
        }

        // Distance in tiles
        val distance = attached.movement.currentPosition.dst(targetX, targetY)
        val length = distance.tilesToPixels()
        val angle = attached.movement.currentPosition.cpy().sub(targetX, targetY).angle()
        // Shows at most the texture's full width. With a 64-pixel texture, a 100-pixel rope shows
        // all 64 pixels stretched to 100, while a 40-pixel rope shows 40.
        texture.regionWidth = length.roundToInt().coerceIn(0, textureWidth)

        // Drawn from the recorded position with origin (1, 1) and height 8, rotated by angle
        // toward the creature.
        batch.draw(texture, targetX.tilesToPixels().addHalfTile(),targetY.tilesToPixels().addHalfTile(),1f,1f,length, 8f, 1f, 1f, angle)
    }

    fun attach(target: Creature, duration: Float) {
        this.target = target
        timeLeft = duration
    }
}
