/*
 * Provides the stall menu that pops up over a creature, for setting up or removing a stall,
 * changing its title and hiding the game UI. init creates the helper dialogs, lays out one column
 * of buttons and wires their clicks. It then adds the window and every dialog to the stage,
 * centred and hidden, and finally hides the window. setCreature, or show(creature), fills in the
 * title and level and fades the window in. The setup and remove buttons share one cell, whose
 * actor is swapped by showSetupButton and showRemoveButton.
 */
package app.hud

import app.character.render.Creature
import app.character.render.GameSession
import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.network.ServerConnection
import app.ui.UiFactory
import app.ui.store.StoreDialog
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.Window
import com.badlogic.gdx.utils.Align

class StallMenuWindow(
    stage: Stage,
    private val player: GameSession,
    onHideUi: () -> Unit
) : Window("", LoadingScreen.uiResources.skin, "transparent") {

    /**
     * Tracks the intended visibility for isShown. It flips immediately on show or hide, before any
     * fade finishes.
     */
    private var shown: Boolean = false
    private val titleLabel: Label = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.BIG)
    private val setupButton: TextButton = LoadingScreen.uiResources.createTextButton("Setup Stall")
    private val removeButton: TextButton = LoadingScreen.uiResources.createTextButton("Remove Stall")
    private val changeTitleButton: TextButton = LoadingScreen.uiResources.createTextButton("Change Title")
    private val hideUiButton: TextButton = LoadingScreen.uiResources.createTextButton("Hide UI")
    private val supporterDialog: MessageDialog
    private val hideUiDialog: HideUiDialog
    private val titleDialog: ConfirmDialog = ConfirmDialog()
    private val overlay: StoreDialog = StoreDialog(stage)
    /**
     * Level of the last creature passed to setCreature, 0 until then. It is the argument used for
     * the setup fee.
     */
    private var creatureLevel = 0


    private fun show() {
        // Clearing actions cancels a fade-out still running from hide, so the window is not hidden
        // again after it has faded back in.
        clearActions()
        fadeInActor(this)
        shown = true
    }

    fun hide() {
        fadeOutAndHide(this)
        shown = false
    }

    val isShown: Boolean
        get() = shown

    fun setCreature(creature: Creature) {
        titleLabel.setText(creature.name)
        creatureLevel = creature.level
        show()
    }

    fun showSetupButton() {
        // getCell returns null when removeButton isn't in the table, so calling this while the
        // setup button already shows does nothing.
        val cell = getCell(removeButton)
        cell?.setActor(setupButton)
    }

    fun showRemoveButton() {
        val cell = getCell(setupButton)
        cell?.setActor(removeButton)
    }

    init {
        supporterDialog = MessageDialog(
            "This option can be unlocked for 50 diamonds in diamond shop.",
            "Only for supporters", false
        )
        supporterDialog.buildContent()
        hideUiDialog = HideUiDialog(onHideUi)
        hideUiDialog.buildContent()
        defaults()
            .width(UiScale.scaleX(150f))
            .height(UiScale.scaleY(50f))
            .pad(UiScale.scaleY(5f), UiScale.scaleX(5f), UiScale.scaleY(5f), UiScale.scaleX(5f))
        titleLabel.setAlignment(Align.center)
        add(titleLabel).fillX().height(UiScale.scaleY(30f))
        row()
        add(setupButton)
        row()
        add(changeTitleButton)
        row()
        add(hideUiButton)
        setupButton.onEnabledClick {
            hide()
            overlay.openWithFee(creatureLevel)
        }
        removeButton.onEnabledClick {
            hide()
            ServerConnection.getInstance().sendClientMessage(1)
        }
        hideUiButton.onEnabledClick {
            hide()
            fadeInActor(hideUiDialog)
        }
        // Unlike the other buttons, this one leaves the window open. When hasStall is false, the
        // supporter message is shown instead of the title editor.
        changeTitleButton.onEnabledClick {
            if (player.hasStall()) {
                titleDialog.messageLabel.setText(player.creature.title)
                fadeInActor(titleDialog)
            } else {
                fadeInActor(supporterDialog)
            }
        }
        pack()
        // Every dialog is added to the same stage here and kept invisible, so the click handlers
        // only need to fade them in.
        addActorCentered(stage, this, true)
        addActorCentered(stage, overlay, true)
        addActorCentered(stage, supporterDialog, true)
        addActorCentered(stage, titleDialog, true)
        addActorCentered(stage, hideUiDialog, true)
        overlay.setVisible(false)
        supporterDialog.setVisible(false)
        titleDialog.setVisible(false)
        hideUiDialog.setVisible(false)
        hide()
    }

    class HideUiDialog(private val onHideUi: () -> Unit) : MessageDialog(
        "This option might be useful for taking screenshots. Tap the screen again to make UI appear again.",
        "Hide game UI",
        true
    ) {
        /**
         * Hides immediately rather than fading, right after handing control to the callback.
         */
        override fun onConfirm() {
            onHideUi()
            setVisible(false)
        }
    }

    fun show(creature: Creature) = setCreature(creature)
}
