/*
 * A confirmation dialog for one teleport. buildLayout must run once to place the three labels.
 * Each show call fills the labels for a location, stores the callback and fades the dialog in.
 * Confirming passes the stored location to that callback before the base confirm runs.
 */
package app.teleport

import app.core.fadeInActor
import app.core.padAll
import app.core2.LoadingScreen
import app.hud.ConfirmCancelDialog
import app.ui.UiFactory
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.TeleportLocation

class TeleportConfirmDialog : ConfirmCancelDialog("Teleport") {

    /**
     * Stays null until show is called, and onConfirm skips the callback while it is null.
     */
    private var selectedLocation: TeleportLocation? = null

    private val messageLabel = LoadingScreen.uiResources.createLabel("Are you sure you want to teleport to:")
    private val locationNameLabel = LoadingScreen.uiResources.createLabel("?", UiFactory.LabelType.BIG)
    private val priceLabel = LoadingScreen.uiResources.createLabel("?")

    private var onConfirmed: (TeleportLocation) -> Unit = {}

    override fun onConfirm() {
        selectedLocation?.let { onConfirmed(it) }
        // The callback runs first, so it sees the dialog before the base confirm handling.
        super.onConfirm()
    }

    fun buildLayout() {

        // Markup lets the [GOLD] tag set in show colour the price instead of appearing as text.
        priceLabel.style.font.data.markupEnabled = true

        locationNameLabel.setColor(LoadingScreen.uiResources.blueColor)

        contentTable.add(messageLabel).padAll().row()
        contentTable.add(locationNameLabel).padAll().row()
        contentTable.add(priceLabel).padAll().row()

        messageLabel.setAlignment(Align.center)
        pack()
    }

    fun show(location: TeleportLocation, onConfirmed: (TeleportLocation) -> Unit) {

        this.selectedLocation = location
        this.onConfirmed = onConfirmed

        locationNameLabel.setText(location.name)


        // A price of 50 gives "for [GOLD]50g", which shows as a gold "50g".
        priceLabel.setText("for [GOLD]${location.price}g")



        fadeInActor(this)
    }

}
