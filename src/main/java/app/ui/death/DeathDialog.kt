/*
 * Shows a hidden "You Died" panel centered on the stage, with a button that asks the server to
 * revive the player in town. The isShown property drives its visibility: each time it is shown,
 * both widgets fade in and the panel is raised above other actors.
 */
package app.ui.death

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.onClick
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.network.ServerConnection
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

class DeathDialog(stage: Stage) {

    private val table = Table()

    private val titleLabel = LoadingScreen.uiResources.createLabel("You Died", LabelType.DIED)
    private val teleportButton = LoadingScreen.uiResources.createTextButton("Teleport to town")
    init {
        table.add(titleLabel).center().padBottom(UiScale.scaleHeight(20f)).row()
        table.add(teleportButton).sizeButtonCell().center()
        // Sizes the table to its contents before it is placed on the stage.
        table.pack()

        table.isVisible = false
        table.toFront()
        stage.addActorCentered(table, true)
        table.onClick{ }
        teleportButton.addListener(TeleportClickListener())
    }

    var isShown: Boolean
        get() = table.isVisible
        set(shown) {
            table.isVisible = shown
            if (shown) {
                titleLabel.fadeInActor()
                teleportButton.fadeInActor()
                // Raising the panel on every show keeps it above actors added to the stage after
                // construction.
                table.toFront()
            }
        }

    class TeleportClickListener: ClickListener() {

        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            // This only sends the request; the panel stays visible until isShown is set to false.
            ServerConnection.instance.sendReviveInTown()
        }
    }
}
