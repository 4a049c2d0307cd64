package app.debug

import app.character.render.CharacterAppearance
import app.core2.LoadingScreen
import app.pelrito.colorFromRgba
import app.pelrito.getHeight
import app.pelrito.getWidth
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import game_data.npc.utils.Appearance

/**
 * A non-interactive actor that previews a character appearance with its
 * layer colors and outfit variant.
 *
 * @property skinColor The current skin color.
 * @property hairColor The current hair color.
 * @property primaryColor The current primary color.
 * @property secondaryColor The current secondary color.
 * @property accentColor The current accent color.
 * @property nameIndex The character name parsed as a number.
 */
class AppearancePreview(playerAppearance: Appearance.Character) : Actor() {
    private var skinColor = colorFromRgba(playerAppearance.skinColor)
    private var accentColor = colorFromRgba(playerAppearance.accentColor)
    /**
     * The name must parse as a decimal integer, otherwise construction throws
     * NumberFormatException.
     */
    private var nameIndex = playerAppearance.name.toInt()
    private var hairColor = colorFromRgba(playerAppearance.hairColor)
    private var primaryColor = colorFromRgba(playerAppearance.primaryColor)
    private var secondaryColor = colorFromRgba(playerAppearance.secondaryColor)
    val layers = object : CharacterAppearance(
        0,
        Color.rgba8888(skinColor),
        Color.rgba8888(hairColor),
        Color.rgba8888(primaryColor),
        Color.rgba8888(secondaryColor),
        Color.rgba8888(accentColor),
        { LoadingScreen.worldResources.getDownRegion(it, 0) }
    ) {
        private val margin = 20f
        private val baseRegion get() = region
        // Layers are drawn base first and fourth last, so later layers cover earlier ones. Each is
        // stretched past the actor by the margin on every side. With margin 20, a layer starts at
        // x - getWidth(20) and is width + getWidth(40) wide.
        override fun draw(batch: Batch, x: Float, y: Float, z: Float) {
            // Copied so the batch color can be restored after the layers change it.
            val t = batch.color.cpy()
            // Each layer takes the batch's alpha, so the whole stack fades together; this writes
            // into the stored Color object.
            skinColor.a = t.a
            batch.color = skinColor
            batch.draw(baseRegion, x - getWidth(margin), y - getHeight(margin), width + getWidth(margin * 2), height + getHeight(margin * 2))
            hairColor.a = t.a
            batch.color = hairColor
            batch.draw(
                firstRegion,
                x - getWidth(margin),
                y - getHeight(margin),
                width + getWidth(margin * 2),
                height + getHeight(margin * 2)
            )
            primaryColor.a = t.a
            batch.color = primaryColor
            batch.draw(
                secondRegion,
                x - getWidth(margin),
                y - getHeight(margin),
                width + getWidth(margin * 2),
                height + getHeight(margin * 2)
            )
            secondaryColor.a = t.a
            batch.color = secondaryColor
            batch.draw(
                thirdRegion,
                x - getWidth(margin),
                y - getHeight(margin),
                width + getWidth(margin * 2),
                height + getHeight(margin * 2)
            )
            accentColor.a = t.a
            batch.color = accentColor
            batch.draw(
                fourthRegion,
                x - getWidth(margin),
                y - getHeight(margin),
                width + getWidth(margin * 2),
                height + getHeight(2 * margin)
            )
            batch.color = t
        }
    }

    init {
        setBounds(x, y, width, height)
        // Disabled so the preview never takes touch events.
        touchable = Touchable.disabled
    }

    /**
     * Renders the layered character textures onto the batch at the actor's position.
     */
    override fun draw(batch: Batch?, parentAlpha: Float) {
        // A null batch skips drawing. Afterwards the batch color is restored, with its alpha
        // replaced by parentAlpha.
        val oldColor = batch?.color?.cpy()
        oldColor?.a = parentAlpha
        batch?.let { layers.draw(it, this.x, this.y, 0f) }
        batch?.color = oldColor
    }

    /** Updates the preview's skin color. */
    fun setSkinColor(color: Color) {
        // Sets both layers and this class's field so the two copies of each color agree; the other
        // color setters follow the same rule.
        layers.skinColor = color
        skinColor = color
    }

    /** Updates the preview's hair color. */
    fun setHairColor(color: Color) {
        layers.hairColor = color
        hairColor = color
    }

    /** Updates the preview's primary color. */
    fun setPrimaryColor(color: Color) {
        layers.primaryColor = color
        primaryColor = color
    }

    /** Updates the preview's secondary color. */
    fun setSecondaryColor(color: Color) {
        layers.secondaryColor = color
        secondaryColor = color
    }

    /** Updates the preview's accent color. */
    fun setAccentColor(color: Color) {
        layers.accentColor = color
        accentColor = color
    }

    /** Switches the preview to another outfit variant. */
    fun setOutfitVariant(index: Int) {
        // Not range-checked here; AppearanceEditor only passes 0 to 4.
        layers.setOutfit(index)
    }

    /** The colours the preview shows now, read when the appearance is sent. */
    val appearance: Colors
        get() = Colors(skinColor, hairColor, primaryColor, secondaryColor, accentColor)

    class Colors(val skinColor: Color, val hairColor: Color, val shirtColor: Color, val pantsColor: Color, val shoesColor: Color)
}
