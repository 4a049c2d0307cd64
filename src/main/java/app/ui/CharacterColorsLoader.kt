/*
 * Loads character colors from an XML asset through the libGDX asset manager. loadAsync parses the
 * file and stores the result in the colors field. loadSync, which the manager calls afterwards,
 * returns that stored value, so the two calls must run in that order for each file.
 */
package app.ui

import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.XmlReader

class CharacterColorsLoader : AsynchronousAssetLoader<CharacterColors, CharacterColorsParameters>(InternalFileHandleResolver()) {
    private lateinit var colors: CharacterColors
    /**
     * Gathers every color child of every element named tag under parent, in document order. r, g
     * and b are read as integers from 0 to 255 and scaled, so r="255" gives 1.0, and alpha is
     * fixed at 1. A missing or non-numeric attribute throws.
     */
    private fun parseColors(parent: XmlReader.Element, tag: String) = mutableListOf<Color>().apply {
        parent.getChildrenByName(tag)
            .forEach {  element ->
                element.getChildrenByName("color")
                    .forEach { color ->
                        add(Color(
                            color.getAttribute("r").toInt() / 255f,
                            color.getAttribute("g").toInt() / 255f,
                            color.getAttribute("b").toInt() / 255f,
                            1f))
                    }
            }
    }
    override fun getDependencies(fileName: String?, file: FileHandle?, parameter: CharacterColorsParameters?): Array<AssetDescriptor<Any>>? {
        // The colors file needs no other assets loaded first.
        return null
    }

    override fun loadAsync(manager: AssetManager?, fileName: String?, handle: FileHandle?,
        parameter: CharacterColorsParameters?) {
        val root = XmlReader().parse(handle)
        val skin = parseColors(root, "skin")
        val clothing = parseColors(root, "clothes")
        colors = CharacterColors(skin, clothing)
    }

    /**
     * Returns whatever the latest loadAsync stored; called before any loadAsync, the lateinit
     * field throws.
     */
    override fun loadSync(manager: AssetManager?, fileName: String?, file: FileHandle?,
        parameter: CharacterColorsParameters?): CharacterColors = colors

}
