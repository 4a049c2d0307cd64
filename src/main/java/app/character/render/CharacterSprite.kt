/*
 * Draws one on-screen character each render tick, picking a frame from the facing, path state and
 * pixel position of the PlayerMovement it is bound to. setCharacterData must run before draw. It
 * binds the mover and builds four directional walk animations plus standing and idle frames,
 * either from a sprite name or from a numeric id with five colours. It then starts a background
 * scan of the up frame, which posts its result through Gdx.app.postRunnable, so visibleHeight
 * changes only on the render thread and only some frames after loading. updateSkin rebuilds the
 * frames in place without rescanning.
 */
package app.character.render

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.TextureData
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.obdafen.pionline.common.packets.CharacterUpdatedSkin
import com.obdafen.pionline.common.packets.PacketCharacterData

import game_data.npc.utils.Appearance

import app.client.pathing.PlayerMovement
import app.core2.AppContext

import java.util.Random

class CharacterSprite {
    /**
     * Bound in setCharacterData; calling draw before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creatureWalker: PlayerMovement

    /**
     * Seconds fed to the walk animation; it advances only while the walk cycle is drawn and is
     * reset to zero by setCharacterData.
     */
    private var stateTime = 0f
    /**
     * Seconds since the mover last had a next target; it stays zero while walking.
     */
    private var standTime = 0f

    /**
     * When false, draw ignores movement and always shows idleFrame.
     */
    var animated = false
    /**
     * Rotation in degrees handed to the idle frame, between 100 and 259.
     */
    private var randomOffset = 0
    var visibleHeight = 0
        private set
    /**
     * If true, the walk cycle keeps playing while standing; loadCharacter always clears it and
     * loadSprite copies it from the sprite.
     */
    private var continuousAnimation = true

    /**
     * Placeholder animations with no frames until a load replaces them.
     */
    private var upAnimation = Animation<Frame>(0.15f)
    private var downAnimation: Animation<Frame> = Animation(0.15f)
    private var leftAnimation: Animation<Frame> = Animation(0.15f)
    private var rightAnimation: Animation<Frame> = Animation(0.15f)

    private var upFrame: Frame = FlippableLayer(AppContext.getSpriteTextures().getUpRegion("character", 0))
    private var downFrame: Frame = FlippableLayer(AppContext.getSpriteTextures().getDownRegion("character", 0))
    private var leftFrame: Frame = FlippableLayer(AppContext.getSpriteTextures().getLeftRegion("character", 0))
    private var rightFrame: Frame = FlippableLayer(AppContext.getSpriteTextures().getRightRegion("character", 0))
    private var idleFrame: Frame = FlippableLayer(AppContext.getSpriteTextures().getIdleRegion("character"))

    /**
     * Gives the placeholders the same LOOP mode that createAnimation sets on real animations.
     */
    init {
        val mode = Animation.PlayMode.LOOP
        upAnimation.playMode = mode
        downAnimation.playMode = mode
        leftAnimation.playMode = mode
        rightAnimation.playMode = mode
    }

    /**
     * Hands the pixel scan to a new thread so the caller does not wait on texture data; does
     * nothing if the up frame has no region or texture.
     */
    private fun measureHeight() {
        val region = upFrame.region ?: return
        val data = region.texture?.textureData ?: return
        Thread { scanHeight(data, region, this) }.start()
    }

    private fun createAnimation(frameFactory: (Int) -> Frame): Animation<Frame> {
        // Step 3 is built first only to test whether the sheet has a fourth step.
        val lastFrame = frameFactory(3)
        val animation = if (lastFrame.region != null) {
            Animation(0.15f, frameFactory(0), frameFactory(1), frameFactory(2), lastFrame)
        } else {
            // Three-step sheets replay step 0 between the others, as indices 0,1,0,2. Either way a
            // loop lasts 4 × 0.15 = 0.6 s, so stateTime 0.5 picks the fourth entry (0.5 / 0.15 =
            // 3.33).
            Animation(0.15f, frameFactory(0), frameFactory(1), frameFactory(0), frameFactory(2))
        }
        animation.playMode = Animation.PlayMode.LOOP
        return animation
    }

    private fun loadSprite(sprite: Appearance.Sprite) {
        val filename = sprite.name.lowercase()
        continuousAnimation = sprite.continuousAnimation


        upFrame = FlippableLayer(AppContext.getSpriteTextures().getUpRegion(filename, 0))
        upAnimation = createAnimation { i -> FlippableLayer(AppContext.getSpriteTextures().getUpRegion(filename, i)) }

        downFrame = FlippableLayer(AppContext.getSpriteTextures().getDownRegion(filename, 0))
        downAnimation = createAnimation { i -> FlippableLayer(AppContext.getSpriteTextures().getDownRegion(filename, i)) }

        // A missing left region is replaced by the right one, and the layer gets true as its
        // second argument to mark the substitution; the animation below does the same per step.
        val leftEntity = AppContext.getSpriteTextures().getLeftRegion(filename, 0)
        leftFrame = FlippableLayer(leftEntity ?: AppContext.getSpriteTextures().getRightRegion(filename, 0), leftEntity == null)
        leftAnimation = createAnimation { i ->
            val e = AppContext.getSpriteTextures().getLeftRegion(filename, i)
            FlippableLayer(e ?: AppContext.getSpriteTextures().getRightRegion(filename, i), e == null)
        }

        rightFrame = FlippableLayer(AppContext.getSpriteTextures().getRightRegion(filename, 0))
        rightAnimation = createAnimation { i -> FlippableLayer(AppContext.getSpriteTextures().getRightRegion(filename, i)) }

        idleFrame = FlippableLayer(AppContext.getSpriteTextures().getIdleRegion(filename))
    }

    /**
     * Each frame is a CharacterAppearance built from the id and five colours; its lambda takes a
     * value from CharacterAppearance and looks up the region for one direction and step.
     */
    private fun loadCharacter(
        id: Int,
        colorSkin: Int,
        colorHair: Int,
        colorPrimary: Int,
        colorSecondary: Int,
        colorThird: Int
    ) {
        // Composed characters never loop while standing, so their walk cycle stops 0.1 s after
        // movement ends.
        continuousAnimation = false

        upFrame = CharacterAppearance(
            id,
            colorSkin,
            colorHair,
            colorPrimary,
            colorSecondary,
            colorThird
        ) { AppContext.getSpriteTextures().getUpRegion(it, 0) }
        upAnimation = createAnimation { i ->
            CharacterAppearance(
                id,
                colorSkin,
                colorHair,
                colorPrimary,
                colorSecondary,
                colorThird
            ) { AppContext.getSpriteTextures().getUpRegion(it, i) }
        }

        downFrame = CharacterAppearance(
            id,
            colorSkin,
            colorHair,
            colorPrimary,
            colorSecondary,
            colorThird
        ) { AppContext.getSpriteTextures().getDownRegion(it, 0) }
        downAnimation = createAnimation { i ->
            CharacterAppearance(
                id,
                colorSkin,
                colorHair,
                colorPrimary,
                colorSecondary,
                colorThird
            ) { AppContext.getSpriteTextures().getDownRegion(it, i) }
        }

        leftFrame = CharacterAppearance(
            id,
            colorSkin,
            colorHair,
            colorPrimary,
            colorSecondary,
            colorThird
        ) { AppContext.getSpriteTextures().getLeftRegion(it, 0) }
        leftAnimation = createAnimation { i ->
            CharacterAppearance(
                id,
                colorSkin,
                colorHair,
                colorPrimary,
                colorSecondary,
                colorThird
            ) { AppContext.getSpriteTextures().getLeftRegion(it, i) }
        }

        rightFrame = CharacterAppearance(
            id,
            colorSkin,
            colorHair,
            colorPrimary,
            colorSecondary,
            colorThird
        ) { AppContext.getSpriteTextures().getRightRegion(it, 0) }
        rightAnimation = createAnimation { i ->
            CharacterAppearance(
                id,
                colorSkin,
                colorHair,
                colorPrimary,
                colorSecondary,
                colorThird
            ) { AppContext.getSpriteTextures().getRightRegion(it, i) }
        }

        idleFrame = CharacterAppearance(
            id,
            colorSkin,
            colorHair,
            colorPrimary,
            colorSecondary,
            colorThird
        ) { AppContext.getSpriteTextures().getIdleRegion(it) }
    }

    fun draw(batch: Batch) {
        // Facing 0 is down, 1 right and 3 left; 2 or any other value falls through to up.
        val (currentWalk, standFrame) = when (creatureWalker.facing) {
            0 -> Pair(downAnimation, downFrame)
            1 -> Pair(rightAnimation, rightFrame)
            3 -> Pair(leftAnimation, leftFrame)
            else -> Pair(upAnimation, upFrame)
        }
        val deltaTime = Gdx.graphics.deltaTime

        standTime = if (creatureWalker.hasNextTarget()) 0f else standTime + deltaTime

        if (animated) {
            // The walk cycle keeps running for 0.1 s after the mover runs out of targets, so gaps
            // of 0.1 s or less between path targets do not switch to the standing frame.
            if (continuousAnimation || standTime <= 0.1f) {
                stateTime += deltaTime
                currentWalk.getKeyFrame(stateTime).draw(
                    batch,
                    creatureWalker.getPixelX(),
                    creatureWalker.getPixelY()
                )
            } else {
                standFrame.draw(
                    batch,
                    creatureWalker.getPixelX(),
                    creatureWalker.getPixelY()
                )
            }
        } else {
            // Idle characters are drawn with a rotation, which also lowers them by 8 pixels in
            // drawCentered.
            idleFrame.draw(
                batch,
                creatureWalker.getPixelX(),
                creatureWalker.getPixelY(),
                randomOffset.toFloat()
            )
        }
    }

    fun setCharacterData(characterData: PacketCharacterData, creatureWalker: PlayerMovement) {
        // nextInt(160) yields 0 to 159, so the offset spans 100 to 259.
        randomOffset = Random().nextInt(160) + 100
        this.creatureWalker = creatureWalker
        stateTime = 0f

        when (val appearance = characterData.appearance) {
            is Appearance.Character -> {
                // The name must parse as an integer, otherwise toInt throws NumberFormatException.
                val id = appearance.name.toInt()
                loadCharacter(
                    id,
                    appearance.skinColor,
                    appearance.hairColor,
                    appearance.primaryColor,
                    appearance.secondaryColor,
                    appearance.accentColor
                )
            }

            is Appearance.Sprite -> loadSprite(appearance)
        }

        // Runs after the frames are replaced, so the scan reads the new up frame.
        measureHeight()
    }

    /**
     * Keeps stateTime and visibleHeight, and always switches to a composed character even if a
     * sprite was loaded.
     */
    fun updateSkin(characterUpdatedSkin: CharacterUpdatedSkin) {
        val appearance = characterUpdatedSkin.appearance
        loadCharacter(
            appearance.name.toInt(),
            appearance.skinColor,
            appearance.hairColor,
            appearance.primaryColor,
            appearance.secondaryColor,
            appearance.accentColor
        )
    }

    companion object {
        private fun scanHeight(
            data: TextureData,
            region: TextureRegion,
            sprite: CharacterSprite
        ) {
            // Locks on the shared texture data so scans of sprites that use the same texture do
            // not prepare or consume it at the same time.
            synchronized(data) {
                if (!data.isPrepared) data.prepare()
                val pixmap = data.consumePixmap()

                // Count the transparent rows from the top of the region along its centre column
                var height = 0
                // Counts rows from the region's top edge while the centre-column pixel is 0; a
                // null pixmap skips the loop.
                while (pixmap != null && height < region.getRegionHeight() && pixmap.getPixel(
                        region.getRegionX() + region.getRegionWidth() / 2,
                        height + region.getRegionY()
                    ) == 0
                ) {
                    height++
                }
                // A 32-pixel region whose top 6 centre pixels are 0 gives 32 − 6 = 26; with no
                // pixmap the full 32 is kept.
                height = region.getRegionHeight() - height

                pixmap?.dispose()
                // Applies the result on the render thread, where draw and other readers of
                // visibleHeight run.
                Gdx.app.postRunnable { applyHeight(sprite, height) }
            }
        }

        private fun applyHeight(sprite: CharacterSprite, height: Int) {
            sprite.visibleHeight = height
        }
    }
}
