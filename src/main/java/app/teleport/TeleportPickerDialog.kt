/*
 * Lets the player choose a destination from an OpenTeleport packet. Each location row opens a
 * single shared confirm dialog. Confirming there sends the teleport request to the server and
 * hides this picker. The confirm dialog is added to the stage, laid out and hidden once in init,
 * then reused for every choice.
 */
package app.teleport

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core.padVertical
import app.core2.LoadingScreen
import app.debug.BaseDialog
import app.network.ServerConnection
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.OpenTeleport
import com.obdafen.pionline.common.packets.TeleportLocation

class TeleportPickerDialog(stage: Stage) : BaseDialog() {

    private val cancelButton = LoadingScreen.uiResources.createTextButton("Cancel", UiFactory.ButtonType.RED)
    private val titleLabel = LoadingScreen.uiResources.createLabel("Pick target location", UiFactory.LabelType.BIG)
    private val locationsTable = Table()
    private val scrollPane = ScrollPane(locationsTable)
    private val teleportConfirmDialog = TeleportConfirmDialog()

    fun showTeleportLocations(openTeleport: OpenTeleport) {

        // Clearing first stops rows from an earlier packet from staying in the list.
        locationsTable.clear()

        for (location in openTeleport.locations) {
            // The chosen location goes to the confirm dialog, and only its confirm reaches
            // teleportTo.
            locationsTable.add(TeleportLocationButton(location) { selected ->
                teleportConfirmDialog.show(selected) { teleportTo(it) }
            }).top().left().width(sizes.itemWidth).padVertical(5f).row()
        }

        fadeInActor(this)
    }

    init {
        stage.addActorCentered(teleportConfirmDialog, true)
        teleportConfirmDialog.buildLayout()
        // Kept hidden until show fades it in.
        teleportConfirmDialog.isVisible = false

        contentTable.add(titleLabel).center().expandX()
        contentTable.add(cancelButton).top().right().padHorizontal().row()

        // colspan 2 lets the list span both the title and cancel columns of the row above.
        contentTable.add(scrollPane).top().left().colspan(2).expand()

        cancelButton.onEnabledClick {
            fadeOutAndHide()
        }
    }

    /**
     * Sends the request, then fades this picker out so the list closes along with the
     * confirmation.
     */
    private fun teleportTo(location: TeleportLocation) {
        ServerConnection.instance.teleportTo(location)
        fadeOutAndHide()
    }

}
