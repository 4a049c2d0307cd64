/*
 * Finds item icons in the loaded skin and builds handles to particle effect files in internal
 * assets.
 */
package app.inventory

import app.core2.LoadingScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.GdxRuntimeException
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.utils.logging.logWarning
import java.util.Locale

class ItemIconHelper {

    private fun logMissingItemName(item: UniqueItem) {
        logWarning(
            caller = this,
            method = "getIconForItem",
            message = "Unable to find item name for item $item"
        )
    }

    fun getParticleFile(particleEffectName: String): FileHandle {
        // For example, "fire" becomes client/effects/fire.p.
        return Gdx.files.internal("client/effects/%s.p".format(particleEffectName))
    }

    fun getItemIcon(item: UniqueItem): Drawable? {
        return try {
            // A non-blank spriteName wins; otherwise the name is used with spaces turned into
            // underscores and lower-cased, so "Iron Sword" becomes iron_sword.
            val spriteName = item.item.spriteName?.takeIf { it.isNotBlank() }
                ?: item.item.name?.replace(" ", "_")?.lowercase(Locale.getDefault())

            LoadingScreen.get().skin.getDrawable(spriteName)
        } catch (e: GdxRuntimeException) {
            e.printStackTrace()
            logMissingItemName(item)
            null
        }
    }
}
