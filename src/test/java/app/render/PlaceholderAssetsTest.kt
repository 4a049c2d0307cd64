/*
 * Checks, on the headless game from GameHarness, that the loading screen's resources are usable:
 * skin styles, character colours, named atlas regions and each particle effect file. It then
 * checks that ChunkManager turns two chunk positions into one tiled map with meta and furniture
 * layers. Anything touching libGDX state goes through onRender so it runs on the render thread,
 * and the chunk check keeps calling update() until a map appears.
 */
package app.render

import app.core2.LoadingScreen
import app.effect.LoadCallback
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.GameHarness
import world.chunk.ChunkManager
import world.chunk.ChunkPosition

class PlaceholderAssetsTest {

    @Test
    fun projectLoadersReadTheSkinColoursAtlasMapAndParticles() {
        // LoadingScreen's AssetManager loads the skin, colours and world atlas before the login screen.
        GameHarness.startGame()
        GameHarness.onRender {
            val ui = LoadingScreen.uiResources
            assertNotNull(ui.skin.get(TextButton.TextButtonStyle::class.java))
            assertNotNull(ui.skin.get("damage", Label.LabelStyle::class.java))
            assertTrue(ui.characterColors.skinColors.size >= 2)
            val effects = LoadingScreen.worldResources
            // Each name is also the assertion message, so a missing region reports which one it
            // was.
            listOf("player_transparency_mask", "rope_0", "stall_4", "not_walkable", "dice_5", "shadow")
                .forEach { assertNotNull(it, effects.atlas.findRegion(it)) }
            listOf(effects.getAttackEffectFile(), effects.getMissEffectFile(), effects.getDiceEffectFile(),
                effects.getTeleportEffectFile(), effects.getLevelUpEffectFile(), effects.getSparkleEffectFile())
                .forEach { LoadCallback.get().load(it) }
        }
        // The test expects positions (0, 0) and (64, 0) to yield exactly one map, as single()
        // below requires, with a meta layer 64 tiles wide.
        val chunks = GameHarness.onRender { ChunkManager().apply { prepareChunks(listOf(ChunkPosition(0, 0), ChunkPosition(64, 0))) } }
        GameHarness.waitUntil { GameHarness.onRender { chunks.update(); chunks.getMaps().isNotEmpty() } }
        val map = GameHarness.onRender { chunks.getMaps() }.single()
        val meta = map.layers["0_meta"] as TiledMapTileLayer
        assertEquals(64, meta.width)
        assertNotNull(map.layers["0_furniture"])
    }
}
