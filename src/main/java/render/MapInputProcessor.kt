/*
 * Handles taps that reach the map and turns each release into at most one action: closing windows,
 * handing creatures to the HUD, casting an armed point ability, or walking. It shares the camera
 * and CreatureManager with the renderer and reads the creature list under that list's lock.
 */
package render

import app.character.render.Creature
import app.hud.CombatHud
import app.render.CreatureManager
import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Vector3
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import game_data.position.ServerPosition
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Taps on the map that the stage did not take: the tap brings hidden UI back and closes open
 * windows; otherwise the creatures on the tapped tile go to the HUD, and if it does nothing with
 * them an armed point ability is cast there, or else the player walks to that tile.
 */
class MapInputProcessor(
    private val camera: OrthographicCamera,
    private val manager: CreatureManager,
    private val onHide: () -> Unit,
    private val hub: CombatHud,
) : InputAdapter() {

    /**
     * Reused for every tap to unproject screen coordinates without allocating.
     */
    private val touchPoint = Vector3()

    /**
     * Claiming the press stops later input processors from handling it.
     */
    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        return true
    }

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        // onHide runs on every release before anything else, even when the tap then only closes a
        // window.
        onHide()
        // A tap that closes a window does nothing else.
        if (hub.closeOpenWindows()) return true

        // 16 world units per tile; tile x covers x * 16 up to (x + 1) * 16.
        camera.unproject(touchPoint.set(screenX.toFloat(), screenY.toFloat(), 0f))
        val level = manager.getPlayerPosition().z
        // floor keeps negative coordinates on the correct tile: world x -5 gives floor(-0.3125) =
        // -1, where toInt() would give 0.
        val tile = ServerPosition(floor(touchPoint.x / 16f).toInt(), floor(touchPoint.y / 16f).toInt(), level)

        // The filter runs while holding the list's monitor, so code that locks the same list
        // cannot change it during the scan.
        val clicked: List<Creature> = synchronized(manager.creatures) {
            manager.creatures.filter {
                // Creature positions are rounded, so a creature at x 3.4 counts as tile 3 and one
                // at 3.5 as tile 4.
                it.position.z == tile.z &&
                        it.position.x.roundToInt() == tile.x &&
                        it.position.y.roundToInt() == tile.y
            }
        }
        // When the HUD returns false for the clicked creatures, the tap falls through to the
        // ability and walking checks.
        if (clicked.isNotEmpty() && hub.onCreaturesClicked(clicked, screenX, screenY)) return true

        // A point ability armed on the spell bar is cast at the tapped tile instead of walking there.
        var pointArmed = false
        // Every button is visited; any one that is armed and holds a POINT ability sets the flag.
        hub.autoAttack.forEachButton { if (it.armed && it.item?.target == TargetType.POINT) pointArmed = true }
        if (pointArmed) {
            hub.autoAttack.assignPosition(tile)
            return true
        }

        // Every path returns true, so a tap that gets this far never reaches later processors.
        manager.moveToPosition(tile)
        return true
    }
}
