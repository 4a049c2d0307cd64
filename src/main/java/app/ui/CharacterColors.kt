/*
 * Holds skin and clothing color lists; layerColors and colors both return the clothing list.
 */
package app.ui

import com.badlogic.gdx.graphics.Color

data class CharacterColors(
    val skinColors: List<Color>,
    val clothingColors: List<Color>,
) {
    val layerColors get() = clothingColors
    val colors get() = clothingColors
}
