/*
 * Renders a character as stacked texture regions, each tinted with its own color: a base body
 * tinted by skin, then four outfit layers tinted by hair, primary, secondary and accent colors.
 * Regions come from the supplied lookup by string key, and colors are unpacked from packed
 * integers once at construction. setOutfit swaps only the four outfit layers and leaves the colors
 * as they are.
 */
package app.character.render

import app.core2.AppContext
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion

open class CharacterAppearance(
        outfit: Int,
        skinColor: Int,
        hairColor: Int,
        primaryColor: Int,
        secondaryColor: Int,
        accentColor: Int,
        private val getFrame: (String) -> TextureRegion?
) : Frame {

    private val blankRegion = AppContext.assets.blankRegion

    var firstRegion = getFrame("${outfit}_first_color")
        private set

    var secondRegion = getFrame("${outfit}_second_color")
        private set

    var thirdRegion = getFrame("${outfit}_third_color")
        private set

    var fourthRegion = getFrame("${outfit}_fourth_color")
        private set

    var skinColor = skinColor.toColor()

    var hairColor = hairColor.toColor()

    var primaryColor = primaryColor.toColor()

    var secondaryColor = secondaryColor.toColor()

    var accentColor = accentColor.toColor()

    override val region: TextureRegion?
        get() = getFrame("character_base")

    /** Unpacks an RGBA8888 integer into a color. */
    private fun Int.toColor(): Color {
        // For example, 0xFF8000FF gives red 1, green 128/255 (about 0.50), blue 0 and alpha 1.
        return Color(
                ((0xFF000000.toInt() and this) ushr 24) / 255f,
                ((0xFF0000 and this) ushr 16) / 255f,
                ((0xFF00 and this) ushr 8) / 255f,
                (0xFF and this) / 255f,
        )
    }

    override fun draw(batch: Batch, x: Float, y: Float, z: Float) {
        // Copied so that the restore at the end still has the original tint after the setColor
        // calls below.
        val originalColor = batch.color.cpy()
        if (z == 0f) {
            drawRegion(batch, blankRegion, x, y, z)
        }
        // Each layer color takes the batch's incoming alpha, so a fade applied to the batch
        // reaches every layer; this permanently overwrites the stored color's own alpha.
        skinColor.a = originalColor.a
        batch.color = skinColor
        drawRegion(batch, region, x, y, z)
        hairColor.a = originalColor.a
        batch.color = hairColor
        drawRegion(batch, firstRegion, x, y, z)
        primaryColor.a = originalColor.a
        batch.color = primaryColor
        drawRegion(batch, secondRegion, x, y, z)
        secondaryColor.a = originalColor.a
        batch.color = secondaryColor
        drawRegion(batch, thirdRegion, x, y, z)
        accentColor.a = originalColor.a
        batch.color = accentColor
        drawRegion(batch, fourthRegion, x, y, z)
        batch.color = originalColor
    }

    fun setOutfit(outfit: Int) {
        firstRegion = getFrame("${outfit}_first_color")
        secondRegion = getFrame("${outfit}_second_color")
        thirdRegion = getFrame("${outfit}_third_color")
        fourthRegion = getFrame("${outfit}_fourth_color")
    }
}
