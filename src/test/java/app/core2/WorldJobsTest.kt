/*
 * Drives a running game through WorldSupport and checks three world behaviours against a server
 * started once for the class: tap and pad movement along a path, the ambient tint and region name
 * taken from player data, and other characters appearing, moving and leaving. Each test acts on
 * the render thread through onRender and then polls with waitUntil, because client and server
 * answer asynchronously. The manager and record getters are read again on every use, so each check
 * sees the current client layer and the server's current character record.
 */
package app.core2

import app.lighting.LightingManager
import box2dLight.RayHandler
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import com.obdafen.pionline.common.packets.PacketPositionChanged
import com.obdafen.pionline.common.packets.PacketRemoveCharacter
import game_data.position.ServerPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import standin.server.CharacterRecord
import standin.server.GameServer
import testsupport.GameHarness
import testsupport.GameHarness.onRender
import testsupport.GameHarness.waitUntil
import testsupport.SecondPlayer
import testsupport.WorldSupport

/** The world's jobs from the desktop start's screens against the stand-in: walking, creatures. */
class WorldJobsTest {

    companion object {
        lateinit var server: GameServer
        const val NAME = "Walker"

        @BeforeClass
        @JvmStatic
        fun start() {
            server = WorldSupport.start(NAME)
        }
    }

    /**
     * These are getters rather than stored values: each call asks WorldSupport again instead of
     * reusing a value read earlier.
     */
    private val manager get() = WorldSupport.manager()
    private val record: CharacterRecord get() = WorldSupport.record(server, NAME)

    @Test
    fun tapWalksAroundTheWallAndThePadWalks() {
        // This is the tile the player stands on before any tap. The later targets are offsets from
        // its x, with fixed rows.
        val start = WorldSupport.tile(manager.layer.creature)
        // A tap on the wall (x 24..40 at y 36) goes nowhere.
        WorldSupport.tapTile(start.x + 2, 36)
        // No event reports that a refused tap did nothing, so a fixed half-second wait comes
        // before the check that the tile is unchanged.
        Thread.sleep(500)
        assertEquals(start, WorldSupport.tile(manager.layer.creature))

        // A tap on a free tile walks there; the stand-in takes each step.
        val near = ServerPosition(start.x + 4, 34, 0)
        WorldSupport.tapTile(near.x, near.y)
        // Both sides must agree: the client's tile and the server's record position. A walk the
        // server did not accept would keep this waiting until it times out.
        waitUntil { WorldSupport.tile(manager.layer.creature) == near && record.position == near }

        // Behind the wall: the path goes round its end.
        val behind = ServerPosition(near.x + 2, 37, 0)
        WorldSupport.tapTile(behind.x, behind.y)
        // waitUntil gets 20 here rather than its default, which leaves room for the detour around
        // the wall's end to take more steps than the direct walk.
        waitUntil(20) { WorldSupport.tile(manager.layer.creature) == behind && record.position == behind }

        // The movement pad: one step right while it is held.
        onRender { WorldScreen.interfacePresenter.creatureObserver.setDirection(3) }
        // Only the x passing the start is checked, not an exact tile, because the pad keeps
        // stepping for as long as it is held.
        waitUntil { WorldSupport.tile(manager.layer.creature).x > start.x }
        onRender { WorldScreen.interfacePresenter.creatureObserver.reset() }
        // After reset, the wait lasts until the server's record catches up with wherever the
        // client stopped.
        waitUntil { record.position == WorldSupport.tile(manager.layer.creature) }
    }

    @Test
    fun theServerTimeTintsTheWorldAndTheRegionNamesThePlace() {
        // The region polygon of map_0_0 around the player names the place.
        waitUntil { onRender { WorldScreen.trackedNames.contains("Grimevale") } }
        // Even hours of the server time are dusk, odd hours day; outside, the ambient light is that tint.
        val data = WorldScreen::class.java.getDeclaredField("playerData").apply { isAccessible = true }.get(GameHarness.game.screen) as PlayerCompleteDataSet
        // Worked example: serverTime 7_200_000 ms gives 7_200_000 / 3_600_000 = 2, and 2 % 2 == 0,
        // so duskColor is expected. A serverTime of 10_800_000 gives 3, so dayColor is expected.
        val expected = if (data.serverTime / 3_600_000L % 2 == 0L) LightingManager.duskColor else LightingManager.dayColor
        // ambientLight is a private field of RayHandler, read by reflection. The check compares
        // the colour held there with the expected one using equals.
        val ambient = RayHandler::class.java.getDeclaredField("ambientLight").apply { isAccessible = true }
        // The check is polled on the render thread because the light may not yet be set when the
        // screen first shows.
        waitUntil { onRender { ambient.get(WorldScreen.lightRenderer.rayHandler) == expected } }
    }

    @Test
    fun creaturesAppearMoveAndLeave() {
        // A second connected account, whose character this client should see as a creature under
        // other.id.
        val other = SecondPlayer("creature-owner", "Mover")
        waitUntil { WorldSupport.creature(other.id) != null }

        // The position packet goes out on the second player's own connection. This client must
        // then move that creature to the same tile.
        other.connection.sendPositionChanged(PacketPositionChanged(ServerPosition(30, 31, 0)))
        waitUntil { WorldSupport.creature(other.id)?.let { WorldSupport.tile(it) } == ServerPosition(30, 31, 0) }

        // A creature the client has forgotten is asked for when it moves, and comes back.
        onRender { manager.removeCharacter(PacketRemoveCharacter(other.id)) }
        // removeCharacter ran on the render thread and has returned, so the creature is already
        // gone and no wait is needed.
        assertNull(WorldSupport.creature(other.id))
        // A move by a character the client no longer knows must make it fetch the character again.
        // The wait checks that it is back, at the new tile (30, 30).
        other.connection.sendPositionChanged(PacketPositionChanged(ServerPosition(30, 30, 0)))
        waitUntil { WorldSupport.creature(other.id)?.let { WorldSupport.tile(it) } == ServerPosition(30, 30, 0) }

        // Closing the second player's connection must make the creature disappear from the
        // client's lookup.
        other.close()
        waitUntil { WorldSupport.creature(other.id) == null }
    }
}
