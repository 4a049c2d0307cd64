/*
 * Draws one world object on the ground and keeps its label and effects in step with it. The
 * constructor picks frames by packet type and attaches a name and title panel only for player
 * stores. It also registers an effect renderer and, for a ground item the local player owns, adds
 * an owner effect. project places the panel in stage coordinates, and draw advances the looping
 * animation and the effects. dispose resets the panel and disposes the effects, while stopEffects
 * only clears them.
 */
package app.worldobjects

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Camera
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector3
import com.obdafen.pionline.common.packets.PacketFireWorldObject
import com.obdafen.pionline.common.packets.PacketHolyGroundWorldObject
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PacketWorldObject
import game_data.position.ServerPosition
import app.effect.AbilityEffectManager
import app.core2.LoadingScreen
import app.core2.WorldScreen
import app.core2.effectAssets
import app.core2.uiGroup
import app.pelrito.tilesToPixels
import app.ui.target.TargetPanel
import app.position.PlayerPosition

class GroundObjectView(val position: ServerPosition, val item: PacketWorldObject, private val playerId: String) {

    val pixelX = position.x.tilesToPixels()
    val pixelY = position.y.tilesToPixels()

    private var stateTime = 0f
    /**
     * Nullable; draw falls back to the not_walkable region whenever no animation is set.
     */
    private val animation: Animation<TextureRegion>?
    private val targetPanel = TargetPanel()
    private val worldPosition = Vector3()
    private val effects = AbilityEffectManager()
    private var screenPosition = Vector3()

    init {
        animation = when (item) {
            is PacketItemOnGround -> Animation(0.2f, LoadingScreen.effectAssets.atlas.findRegion("ground_bag"))
            is PacketPlayerStoreGroundObject -> Animation(0.2f, LoadingScreen.effectAssets.getRandomStallRegion())
            is PacketFireWorldObject -> LoadingScreen.effectAssets.createAnimation("world_object_fire")
            is PacketHolyGroundWorldObject -> LoadingScreen.effectAssets.createAnimation("world_object_holy_ground")
        }

        if (item is PacketPlayerStoreGroundObject) {
            targetPanel.attachTo(WorldScreen.uiGroup)
            targetPanel.setNameText(item.describe())
            targetPanel.setTitleText(item.message)
            targetPanel.disableHealthBar()
        }

        effects.registerRenderer()

        // The owner marker appears only when this client's player id is among the item's owners.
        if (item is PacketItemOnGround && playerId in item.owners) {
            effects.addOwnerEffect(PlayerPosition(position))
        }

        animation?.playMode = Animation.PlayMode.LOOP
    }

    fun project(worldCamera: Camera, stageCamera: Camera) {
        // The point is centred horizontally and 32 pixels above the tile's bottom, so the panel
        // sits above the object.
        worldPosition.x = pixelX + 8f
        worldPosition.y = pixelY + 16f + 16f

        // Projects into the stage camera's viewport size, so the result is in UI coordinates
        // rather than world pixels.
        screenPosition = worldCamera.project(worldPosition, 0f, 0f, stageCamera.viewportWidth, stageCamera.viewportHeight)

        targetPanel.updateLayout(screenPosition.x, screenPosition.y, 0f, 0f, true)

    }

    fun draw(batch: Batch) {
        // The accumulated time selects the keyframe, and LOOP mode wraps it past the last frame.
        stateTime += Gdx.graphics.deltaTime

        val keyframe = animation?.getKeyFrame(stateTime) ?: LoadingScreen.effectAssets.atlas.findRegion("not_walkable")
        batch.draw(keyframe, pixelX, pixelY)

        effects.update(Gdx.graphics.deltaTime)

        targetPanel.updateLayout(pixelX, pixelY, 0f, 0f, true)
    }

    fun dispose() {
        targetPanel.resetPanel()
        effects.disposeEffects()
    }

    fun stopEffects() {
        effects.clearEffects()
    }
}
