/*
 * Draws highlight tiles for the reach of the active ability and marks creatures standing on those
 * tiles. It does this as a layer renderer, registering itself with the effect layer when
 * constructed. While rendering the target overlay, a change in the player's position submits a
 * background job. That job finds the reachable tiles within range and stores their pixel corners
 * grouped by row y. Each row render draws that row's tiles inside the x span, then recomputes the
 * creature highlights from the stored tiles and draws them. Nothing is drawn until setAbility is
 * called.
 */
package app.velrilia

import app.character.render.GameSession
import app.core2.LoadingScreen
import app.pelrito.tilesToPixels
import app.position.PlayerPosition
import app.render.CreatureManager
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.utils.pathfinder.MapPathChecker
import com.obdafen.pionline.common.utils.pathfinder.PathfinderMap
import game_data.position.Vector
import tilemap.render.EffectLayer
import tilemap.render.LayerRenderer
import tilemap.render.MapRenderer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class SpellTargetHighlighter(
    worldMap: PathfinderMap,
    layerDrawnBroadcaster: EffectLayer,
    private val player: GameSession,
    private val creaturesPresenter: CreatureManager
) : LayerRenderer {
    private var ability: AbilityData? = null
    /**
     * A single worker runs the jobs one after another, so a later position's result overwrites an
     * earlier one.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The !! makes construction fail if either texture region is missing from the UI resources.
     */
    private val velriLia = LoadingScreen.uiResources.getRegionOrNull("spell_cast_highlight")!!
    private val characterHighlight = LoadingScreen.uiResources.getRegionOrNull("character_cast_highlight")!!
    private val pathChecker = MapPathChecker(worldMap)
    /**
     * render compares the player's position with this value to decide whether to compute the tiles
     * again.
     */
    private var lastPosition = PlayerPosition()
    /**
     * Both maps are written off the render thread and read during rendering, hence the concurrent
     * maps. The keys are the pixel y of a tile row.
     */
    private val pointsByY = ConcurrentHashMap<Float, List<Vector>>()
    private val charactersByY = ConcurrentHashMap<Float, List<Vector>>()

    init {
        layerDrawnBroadcaster.addRenderer(this)
    }

    private fun drawHighlights(
        batch: Batch,
        pointsAtY: List<Vector>,
        textureRegion: TextureRegion
    ) {
        ability ?: return
        pointsAtY.forEach { point ->
            batch.draw(textureRegion, point.x, point.y)
        }
    }

    private fun scheduleHighlightUpdate(range: Float, x: Float, y: Float) {
        executor.submit {
            computeHighlightPoints(x, y, range)
        }
    }

    private fun computeHighlightPoints(x: Float, y: Float, range: Float) {
        // Only tiles on the floor of the player's current tile are gathered.
        val points = pathChecker.getPointsAround(x, y, player.creature.movement.currentTile().floor, range)
        points.map {
            Vector(
                tilesToPixels(it.x),
                tilesToPixels(it.y)
            )
        }.groupBy {
            it.y
        }.run {
            pointsByY.clear()
            pointsByY.putAll(this)
        }
    }

    private fun updateCharacterHighlights() {
        // Creature markers are kept only for creature-targeting abilities; any other target type
        // empties them.
        if (ability?.target == TargetType.CREATURE || ability == null) {
            val points = pointsByY.values.flatten()
            creaturesPresenter.creatures.asSequence().filter {
                (ability?.usableOnDead == true || it.isAlive()) &&
                        it.position.floor == player.creature.position.floor
            }.map {
                // Positions are rounded to the nearest tile, for example x 4.6 to 5, so they match
                // the stored tile corners exactly.
                Vector(
                    tilesToPixels(it.position.x.roundToInt()),
                    tilesToPixels(it.position.y.roundToInt())
                )
            }.filter {
                points.contains(it)
            }.toList().groupBy {
                it.y
            }.run {
                charactersByY.clear()
                charactersByY.putAll(this)
            }
        } else {
            charactersByY.clear()
        }
    }

    override fun render(
        batch: Batch,
        layerIndex: Int,
        layer: MapRenderer.RenderLayer,
        startX: Float,
        endX: Float,
        y: Float
    ) {
        if (layer != MapRenderer.RenderLayer.TARGET_OVERLAY) {
            return
        }
        val asset = ability ?: return

        val playerPosition = player.creature.position
        // A new computation is submitted only on movement. Until it finishes, the previous tiles
        // keep being drawn.
        if (playerPosition != lastPosition) {
            scheduleHighlightUpdate(asset.range, playerPosition.x, playerPosition.y)
            lastPosition = playerPosition
        }

        // Only points with startX < x <= endX are drawn: with startX 0 and endX 320, x 320 is
        // drawn and x 0 is not.
        pointsByY[y]?.let { points ->
            drawHighlights(batch, points.filter {
                it.x > startX && it.x <= endX
            }, velriLia)
        }

        // This runs for every overlay row rendered, flattening all stored tiles each time.
        updateCharacterHighlights()
        charactersByY[y]?.let { points ->
            drawHighlights(batch, points.filter {
                it.x > startX && it.x <= endX
            }, characterHighlight)
        }
    }

    fun setAbility(abilityData: AbilityData) {
        ability = abilityData
        // Replacing the last position means that, unless the player's position equals a fresh
        // PlayerPosition, the next render schedules a computation with the new range.
        lastPosition = PlayerPosition()
    }

    fun clearAbility() {
        // The stored tiles remain, but render stops before using them while no ability is set.
        ability = null
    }
}
