/*
 * Runs the in-game world screen. On show it registers Koin modules for the stage, creature
 * manager, pathfinding and packet dispatchers, then builds lighting, the overlay map, the combat
 * HUD, packet processing and layered input, and asks the server for surroundings. Each frame
 * clears the screen, refreshes the network round-trip time, centers the camera on the player's
 * tile, and draws the map, lights, creatures, nameplates and stage in that order. The `ready` flag
 * is shared by the HUD callback and the map input's `onHide`, and decides whether the stage is
 * drawn and gets input. Hiding the screen disposes it and stops Koin.
 */
package app.core2

import app.character.render.GameSession
import app.core.GameApp
import app.client.pathing.TiledPathfinderMap
import app.hud.CombatHud
import app.inventory.Inventory
import pelrito.Profiler
import app.lighting.LightingManager
import app.network.PacketProcessor
import app.network.dispatch.PacketDispatcher
import app.party.PartyManager
import app.render.CreatureManager
import render.MapInputProcessor
import app.render.OverlayRenderer
import app.velrilia.SpellTargetHighlighter
import app.worldobjects.WorldObjectRenderer
import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.ExtendViewport
import com.obdafen.pionline.common.packets.ClientRequest
import com.obdafen.pionline.common.packets.PlayerCompleteDataSet
import com.obdafen.pionline.common.utils.logging.logDebug
import com.obdafen.pionline.common.utils.pathfinder.AStarPathFinder
import com.obdafen.pionline.common.utils.pathfinder.PathfinderMap
import game_data.npc.utils.Appearance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.bind
import org.koin.dsl.module
import tilemap.render.EffectLayer
import slots.SlotBar
import app.skills.SkillService

class WorldScreen(
    game: Game,
    packetCreature: PlayerCompleteDataSet,
    spriteBatch: SpriteBatch,
) : TimedScreen(game, spriteBatch), KoinComponent {
    /**
     * Static members outlive any one screen; `show` clears both groups before adding them to this
     * screen's stage, so a later instance reuses them empty.
     */
    companion object {
        val labelGroup = Group()
        val actorGroup = Group()
        var trackedNames = mutableSetOf<String>()
            private set
        val locationNames = arrayListOf("tavern", "arena", "Grimevale")
        var mapScale: Float = 0f
            private set
        lateinit var interfacePresenter: CombatHud
        lateinit var lightRenderer: LightingManager
    }

    private val playerData = packetCreature
    private val batch = spriteBatch
    private val camera: OrthographicCamera = OrthographicCamera()
    /**
     * Minimum 176×176 world units, maximum 422.4×352. At 16 units per tile that is 11×11 tiles at
     * least and up to 26.4×22 tiles.
     */
    private val worldViewport = ExtendViewport(176f, 176f, 422.40002f, 352f, camera)
    private val presenterLazy: CreatureManager by inject()
    /**
     * When true, the stage is drawn, the HUD is refreshed, and nameplates and ground items are
     * rendered. The HUD callback sets it false and `attachInputProcessor` sets it back to true.
     */
    private var ready = true
    private lateinit var inputMultiplexer: InputMultiplexer
    private lateinit var mapPresenter: OverlayRenderer
    private lateinit var inputProcessor: MapInputProcessor
    private var returnTripTimer: Float = 0f
    private var profiler: Profiler? = null

    /**
     * `stopKoin` runs last so that the creature manager and the other disposals can still use
     * their dependencies; a later `show` starts a fresh Koin context.
     */
    override fun dispose() {
        logDebug(this, "dispose", "called")
        getPresenterInstance().clear()
        mapPresenter.dispose()
        interfacePresenter.dispose()
        stopKoin()
    }

    /**
     * Disposing here means this screen can't be shown again after it is hidden.
     */
    override fun hide() {
        interfacePresenter.onShow()
        dispose()
    }

    override fun renderContent() {
    }

    override fun pause() {
        super.pause()
        interfacePresenter.statusEffectBar.pause()
    }

    override fun render(delta: Float) {
        profiler?.reset()

        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)

        // Clears to a dark grey with alpha 0.8, then resets depth to the far value 1.
        Gdx.gl.glClearColor(0.0784313725490196f, 0.0784313725490196f, 0.0784313725490196f, 0.8f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearDepthf(1f)
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT)
        profiler?.addEntry("Cleared Screen")

        tickReturnTrip(delta)
        profiler?.addEntry("Updated ping")

        val currentPlayer = getPresenterInstance().layer.creature
        val position = currentPlayer.position
        lightRenderer.setLayer(position.layer)
        // Tiles are 16 units wide; center the camera on the player's tile
        camera.position.x = position.x * 16f + 8f
        // Example: the player on tile (3, 5) puts the camera at (56, 88), the middle of that tile.
        camera.position.y = position.y * 16f + 8f
        worldViewport.apply()
        profiler?.addEntry("Updated Camera")

        mapPresenter.render(camera, position)
        profiler?.addEntry("Drawn map")

        lightRenderer.update(delta)
        profiler?.addEntry("Lights updated:")

        getPresenterInstance().updateAnimations(delta)
        profiler?.addEntry("Updated creatures")

        // While the stage is detached, nameplates and ground items are skipped but map, lights and
        // creature animations still update.
        if (ready) {
            updateCameras(delta)
            profiler?.addEntry("Drawn nameplates")
        }

        renderWorld(delta)
        profiler?.addEntry("Drawn stage")
    }

    override fun resize(width: Int, height: Int) {
        super.resize(width, height)
        worldViewport.update(width, height)
    }

    override fun resume() {
        super.resume()
        interfacePresenter.statusEffectBar.resume()
    }

    override fun show() {
        val stageModule = module {
            // The stage is bound as a single instance, so `SlotBar` and any other `get()` callers
            // share this screen's stage.
            single<Stage> { stage }
            single { SlotBar(get()) }
            single { Inventory() }
        }

        val serviceModule = module {
            single { CreatureManager(get(), playerData) }
            // Resolving the layer goes through `getPresenterInstance`, which forces the
            // `CreatureManager` singleton to be created first.
            single { getPresenterInstance().layer }
            single { SpellTargetHighlighter(get(), get(), get(), get()) }
            single { EffectLayer() }
            single { WorldObjectRenderer(get(), get<GameSession>().creature.databaseId) }
            // `SkillService` and `PartyManager` are each also registered under `PacketDispatcher`.
            single { SkillService() } bind PacketDispatcher::class
            single { PartyManager() } bind PacketDispatcher::class
            single<PathfinderMap> { TiledPathfinderMap(get()) }
            single { AStarPathFinder(15, get()) }
        }


        // If Koin is already running, the exception is only printed and these modules are not
        // loaded, so the existing context's instances are used.
        try {
            startKoin {
                modules(stageModule, serviceModule)
            }

        } catch (e: KoinAppAlreadyStartedException) {
            e.printStackTrace()
        }
        actorGroup.clear()
        labelGroup.clear()
        stage.addActor(actorGroup)
        stage.addActor(labelGroup)

        lightRenderer = LightingManager(camera, playerData.serverTime)
        mapPresenter = OverlayRenderer(batch)

        // The trailing callback reads `inputMultiplexer`, which is assigned only below. It must
        // therefore not fire during construction; when it runs later, it hides the stage from
        // drawing and input.
        interfacePresenter = CombatHud(
            stage = stage,
            creaturesPresenter = getPresenterInstance(),
            playerAppearance = playerData.characterData.appearance as Appearance.Character,
        ) {
            ready = false
            inputMultiplexer.removeProcessor(stage)
        }

        inputMultiplexer = InputMultiplexer()

        PacketProcessor(
            network = gameSession,
            creaturesPresenter = getPresenterInstance(),
            interfacePresenter = interfacePresenter,
        ).startProcessing()

        // `onHide` reattaches the stage and sets `ready` again, undoing the HUD callback.
        inputProcessor = MapInputProcessor(
            camera = camera,
            manager = getPresenterInstance(),
            onHide = {
                attachInputProcessor()
            },
            hub = interfacePresenter,
        )

        // In debug builds the profiler sends its results to the inventory's debug panel through
        // `logProfilerEntry`.
        if (GameApp.isDebug) {
            profiler = Profiler(enabled = true, printInterval = 60L)
            profiler?.listener(::logProfilerEntry)
        }
        interfacePresenter.inventory.equipmentPanel.addToStage(stage)
        // The stage is added before the map processor, so UI widgets get input events first.
        inputMultiplexer.addProcessor(stage)
        inputMultiplexer.addProcessor(inputProcessor)
        Gdx.input.inputProcessor = inputMultiplexer
        // Sent only after packet processing and input are set up, so the reply can be handled.
        gameSession.sendRequest(ClientRequest.SEND_SURROUNDINGS)
    }

    /**
     * Accumulates frame time. Once it passes 2 seconds it resets to 0, dropping any overshoot, and
     * the round-trip time is updated, so this fires roughly every 2 seconds.
     */
    private fun tickReturnTrip(delta: Float) {
        returnTripTimer += delta
        if (returnTripTimer > 2f) {
            returnTripTimer = 0f
            gameSession.network.updateReturnTripTime()
        }
    }

    private fun updateCameras(delta: Float) {
        val presenter = getPresenterInstance()
        presenter.render(delta, camera, stage.camera)
        interfacePresenter.groundItems.render(camera, stage.camera)
    }

    /**
     * When not ready, actors still act but nothing on the stage is drawn and the HUD is not
     * refreshed.
     */
    private fun renderWorld(delta: Float) {
        if (ready) {
            super.render(delta)
            interfacePresenter.refresh()
        } else {
            stage.act(delta)
        }
    }

    private fun getPresenterInstance(): CreatureManager = presenterLazy

    /**
     * The stage goes back in at index 0 to keep UI priority, and the check stops it from being
     * added twice.
     */
    private fun attachInputProcessor() {
        if (!inputMultiplexer.processors.contains(stage)) {
            inputMultiplexer.addProcessor(0, stage)
        }
        ready = true
    }

    private fun logProfilerEntry(s: String) {
        interfacePresenter.inventory.debugPanel.showResults(s)
    }
}
