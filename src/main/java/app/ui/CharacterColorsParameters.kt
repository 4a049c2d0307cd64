/*
 * Parameter type for CharacterColorsLoader; it adds no options of its own.
 */
package app.ui

import com.badlogic.gdx.assets.AssetLoaderParameters

class CharacterColorsParameters : AssetLoaderParameters<CharacterColors>()
