/*
 * Loads the world atlas, character colors and UI skin, then publishes them through companion
 * fields and switches to LoginScreen. show() registers the custom colors loader, queues the three
 * assets and creates the shared resource holders. render() polls the asset manager each frame and,
 * once loading finishes, hands the loaded assets to those holders. Other screens read the
 * companion fields, so this screen's show() must run before them.
 */
package app.core2

import app.inventory.ItemIconHelper
import app.render.EffectAssets
import app.ui.CharacterColors
import app.ui.CharacterColorsLoader
import app.ui.UiFactory
import com.badlogic.gdx.Game
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.obdafen.pionline.common.utils.logging.logDebug

class LoadingScreen(piOnline: Game) : BackgroundScreen() {
    private var counter = 0F
    private val game = piOnline
    private val assetManager = AssetManager()

    override fun render(delta: Float) {
        super.render(delta)
        counter += delta
        // Polling starts only after more than half a second of frame time has built up; at 60 fps
        // that is about 30 frames with only the background drawn.
        if (counter > 0.5F) {
            if (assetManager.update()) {
                logDebug(this, "render", "changing screen")
                // These lookup keys must match the paths queued in show(), or the manager has no
                // asset under that name.
                val skin = assetManager["client/ui_skin/uiskin.json"] as Skin
                val colors = assetManager["client/colors.xml"] as CharacterColors
                uiResources.init(skin, colors)
                val atlas = assetManager["client/world_assets.atlas"] as TextureAtlas
                worldResources.atlas = atlas
                val loginScreen = LoginScreen(game)
                game.screen = loginScreen
            } else {
                logDebug(this, "render", "loading assets complete: " + assetManager.progress)
            }
        }
    }

    override fun show() {
        super.show()
        // The loader must be registered before colors.xml is queued, because the manager chooses a
        // loader by asset type when load is called.
        assetManager.setLoader(CharacterColors::class.java, CharacterColorsLoader())
        assetManager.load("client/world_assets.atlas", TextureAtlas::class.java)
        assetManager.load("client/colors.xml", CharacterColors::class.java)
        assetManager.load("client/ui_skin/uiskin.json", Skin::class.java)
        logDebug(this, "render", "loading world assets")
        worldResources = EffectAssets()
        logDebug(this, "render", "loading ui resources")
        uiResources = UiFactory()
        logDebug(this, "render", "loading item data")
        inventoryResources = ItemIconHelper()
    }

    companion object {
        /**
         * Reading any of these before show() assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var worldResources: EffectAssets
        lateinit var uiResources: UiFactory
        lateinit var inventoryResources: ItemIconHelper

        // Call forms of uiResources.
        fun uiResources(): UiFactory = uiResources

        fun get(): UiFactory = uiResources
    }

    override fun hide() {

    }

    override fun pause() {

    }

    override fun resume() {
    }
}
