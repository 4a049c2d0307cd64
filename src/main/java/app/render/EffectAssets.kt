/*
 * Serves client graphics by name: texture regions and frame animations from a TextureAtlas, and
 * particle effect files under client/effects. The atlas is lateinit, so it must be assigned before
 * any region, animation or mask lookup. Directional and corpse regions are looked up as
 * name_direction_frame and return null when absent. Ability and status-effect files take their
 * names from the lowercased enum plus a suffix, and come back null with a logged warning when the
 * file is missing. Firework file pairs are found lazily on first use, and a ChunkedWorld held here
 * is handed out through getEffectStore.
 */
package app.render

import com.badlogic.gdx.Gdx.files
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.GdxRuntimeException
import com.obdafen.pionline.common.packets.utility.StatusEffectName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.utils.logging.logError
import com.obdafen.pionline.common.utils.logging.logWarning
import world.chunk.ChunkedWorld
import java.util.Random

class EffectAssets {

    /**
     * Every atlas-backed getter reads this, so touching any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var atlas: TextureAtlas

    private val random = Random()

    /**
     * One instance per EffectAssets, returned as is by getEffectStore, so every caller shares the
     * same world.
     */
    private val store = ChunkedWorld()

    private val threatFile = files.internal(THREAT)
    private val shieldThrowFile = files.internal(SHIELD_THROW)
    private val arrowRainFile = files.internal(ARROW_RAIN_EFFECT)
    private val stunningArrowFile = files.internal(STUNNING_ARROW_EFFECT)
    private val smiteFile = files.internal(SMITE_EFFECT)

    /**
     * Computed once, on the first randomFireworkPair call, and cached afterwards; later changes to
     * the files are not seen.
     */
    private val fireworkPairs: List<Pair<FileHandle, FileHandle>> by lazy {
        buildList {
            var i = 0
            var explosion = fireworkFile(index = i, kind = "explosion")
            var projectile = fireworkFile(index = i, kind = "projectile")

            // Scans indexes upward from 0 and stops at the first index missing either file. With
            // firework_*_0 and _1 both present but firework_explosion_2 absent, the list holds two
            // pairs. Each pair is ordered projectile first, explosion second.
            while (explosion.exists() && projectile.exists()) {
                add(projectile to explosion)
                i++
                explosion = fireworkFile(index = i, kind = "explosion")
                projectile = fireworkFile(index = i, kind = "projectile")
            }
        }
    }

    /**
     * Unlike the direct atlas lookups below, this logs an error when the region is missing, then
     * still returns null.
     */
    fun findRegion(name: String): TextureRegion? {
        return atlas.findRegion(name).also {
            if(it == null) {
                logError(this, "findRegion", "Unable to find region ('$name')")
            }
        }
    }

    /**
     * Collects frames name_0, name_1, … until the first missing index, so a gap ends the
     * animation. For frames 0, 1 and 3 it keeps only 0 and 1. frameTime is seconds per frame.
     */
    fun createAnimation(
        name: String,
        frameTime: Float = 0.2f,
    ): Animation<TextureRegion>? {
        val keyFrames = Array<TextureRegion>()
        var i = 0
        var regionFound: Boolean

        do {
            val region = atlas.findRegion("${name}_$i")
            if (region != null) {
                keyFrames.add(region)
                regionFound = true
            } else {
                regionFound = false
            }
            i++
        } while (regionFound)

        // Returns null rather than an empty Animation when not even name_0 exists.
        return if (keyFrames.isEmpty) {
            null
        } else {
            Animation(frameTime, keyFrames)
        }
    }
    fun getAttackEffectFile(): FileHandle = files.internal(EFFECT_ATTACK)


    /**
     * For an ability this looks for client/effects/<lowercased name>_use.p. The damage, projectile
     * and status variants follow the same pattern with their own suffix.
     */
    fun getUseEffectFile(name: AbilityName): FileHandle? = "${name.toString().lowercase()}_use".toParticleHandle()

    fun getDamageEffectFile(name: AbilityName): FileHandle? {
        return "${name.toString().lowercase()}_damage".toParticleHandle()
    }

    fun getDeadRegion(name: String): TextureRegion? = atlas.findRegion("${name}_dead_0")

    fun getDiceEffectFile(): FileHandle = files.internal(EFFECT_DICE)

    fun getDownRegion(
        name: String,
        frameIndex: Int,
    ): TextureRegion? = atlas.findRegion("${name}_down_$frameIndex")

    /**
     * List.random() throws NoSuchElementException when the list is empty, which happens when no
     * firework_*_0 pair exists.
     */
    fun randomFireworkPair(): Pair<FileHandle, FileHandle> = fireworkPairs.random()

    fun getLeftRegion(
        name: String,
        frameIndex: Int,
    ): TextureRegion? = atlas.findRegion("${name}_left_$frameIndex")

    fun getLevelUpEffectFile(): FileHandle = files.internal(EFFECT_LEVEL_UP)

    fun getMissEffectFile(): FileHandle = files.internal(EFFECT_MISS)

    val transparencyMaskRegion: AtlasRegion get() = atlas.findRegion("player_transparency_mask")

    fun getProjectileEffectFile(name: AbilityName): FileHandle? {
        return "${name.toString().lowercase()}_projectile".toParticleHandle()
    }

    fun getRightRegion(
        name: String,
        frameIndex: Int,
    ): TextureRegion? = atlas.findRegion("${name}_right_$frameIndex")

    val selectionRegion: TextureRegion get() = atlas.findRegion(SELECTION)

    val shadowRegion: TextureRegion get() = atlas.findRegion("shadow")

    fun getSparkleEffectFile(): FileHandle = files.internal(EFFECT_SPARKLE)

    /**
     * nextInt(5) yields 0 to 4, so the region is one of stall_0 through stall_4.
     */
    fun getRandomStallRegion(): TextureRegion = atlas.findRegion("stall_${random.nextInt(5)}")

    fun getStatusEffectFile(name: StatusEffectName): FileHandle? = "${name.toString().lowercase()}_status".toParticleHandle()

    fun getTeleportEffectFile(): FileHandle = files.internal(EFFECT_TELEPORT)

    fun getEffectStore(): ChunkedWorld = store

    fun getUpRegion(
        name: String,
        frameIndex: Int,
    ): TextureRegion? = atlas.findRegion("${name}_up_$frameIndex")

    // The names the effect code reads these assets by.
    val particleAtlas: TextureAtlas get() = atlas

    val maskRegion: AtlasRegion get() = transparencyMaskRegion

    fun findAbilityEffect(name: AbilityName) = getUseEffectFile(name)

    fun projectileFile(name: AbilityName) = getProjectileEffectFile(name)

    fun findExplosionParticle(name: AbilityName) = getDamageEffectFile(name)

    fun statusEffectFile(name: StatusEffectName) = getStatusEffectFile(name)

    fun findDiceEffect() = getDiceEffectFile()

    fun explosionPair() = randomFireworkPair()

    // Added when a creature is damaged.
    fun idleFile() = getAttackEffectFile()

    // Added on a health change of zero, a miss.
    fun backgroundFile() = getMissEffectFile()

    fun findSelfEffect() = getTeleportEffectFile()

    fun ambientFile() = getLevelUpEffectFile()

    fun findAuraEffect() = getSparkleEffectFile()

    // The corpse frame.
    fun getIdleRegion(name: String) = getDeadRegion(name)

    /**
     * For index 2 and kind "projectile" this gives client/effects/firework_projectile_2.p.
     */
    private fun fireworkFile(index: Int, kind: String): FileHandle = files.internal("client/effects/firework_${kind}_$index.p")

    companion object ParticleFiles {
        private const val SELECTION = "selection"

        private const val HEAL_EFFECT = "client/effects/heal.p"

        private const val EFFECT_ATTACK = "client/effects/attack.p"

        private const val EFFECT_MISS = "client/effects/miss.p"

        private const val FIRE_BALL_PROJECTILE_EFFECT = "client/effects/fire_ball_projective.p"

        private const val FIRE_BALL_EXPLOSION_EFFECT = "client/effects/fire_ball_explosion.p"

        private const val WHIRL_EFFECT = "client/effects/whirl.p"

        private const val FIRE_STAFF_EFFECT = "client/effects/fire_staff.p"

        private const val FIRE_EFFECT = "client/effects/fire.p"

        private const val EXPLOSION_EFFECT = "client/effects/explosion.p"

        private const val SELF_HEAL_EFFECT = "client/effects/self_heal.p"

        private const val AEGIS_EFFECT = "client/effects/aegis.p"

        private const val FREEZE_PROJECTILE_EFFECT = "client/effects/freeze_projective.p"

        private const val REDUCE_SPEED_EFFECT = "client/effects/reduce_speed.p"

        private const val EFFECT_LEVEL_UP = "client/effects/level_up.p"

        private const val EFFECT_TELEPORT = "client/effects/teleport.p"

        private const val EFFECT_SPARKLE = "client/effects/sparkle.p"

        private const val THREAT = "client/effects/threat.p"

        private const val SHIELD_THROW = "client/effects/shield_throw.p"

        private const val ARROW_RAIN_EFFECT = "client/effects/arrow_rain.p"

        private const val STUNNING_ARROW_EFFECT = "client/effects/stunning_arrow.p"

        private const val SMITE_EFFECT = "client/effects/smite.p"

        private const val EFFECT_DICE = "client/effects/dice.p"

        // Gives a handle only for a file that exists. A missing file, or a GdxRuntimeException
        // thrown while resolving it, is logged as a warning and yields null, so callers must
        // handle null.
        private fun String.toParticleHandle(): FileHandle? {
            return try {
                val file = files.internal("client/effects/$this.p")
                if (file.exists()) {
                    file
                } else {
                    logWarning(this, "$this.toParticleHandle", "particle ${file.name()} not found")
                    null
                }
            } catch (e: GdxRuntimeException) {
                logWarning(this, "$this.toParticleHandle", e.message.toString())
                null
            }
        }
    }
}
