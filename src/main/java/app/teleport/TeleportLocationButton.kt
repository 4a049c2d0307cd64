/*
 * One row in the teleport list. The name label grows to fill the width, and the button on the
 * right shows the price, or "free" when it is 0. Clicking the button hands this location to
 * onSelected.
 */
package app.teleport

import app.core.onEnabledClick
import app.core.padHorizontal
import app.core2.LoadingScreen
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.TeleportLocation

class TeleportLocationButton(private val item: TeleportLocation, private val onSelected: (TeleportLocation) -> Unit) : Table() {

    private val teleportButton = LoadingScreen.uiResources.createTextButton("Teleport " + (if (item.price == 0) "[GREEN]free" else "[GOLD]${item.price}g"))
    /**
     * A null name is shown as "?".
     */
    private val nameLabel = LoadingScreen.uiResources.createLabel(item.name ?: "?", UiFactory.LabelType.BIG)

    init {
        // Needed so the [GREEN] and [GOLD] tags colour the button text.
        teleportButton.label.style.font.data.markupEnabled = true

        teleportButton.onEnabledClick {
            onSelected(item)
        }

        add(nameLabel).growX()
        add(teleportButton).padHorizontal().right()
    }

}
