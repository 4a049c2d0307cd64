/*
 * Builds a one-row libGDX scene2d header showing the diamond count, a "+" button and a rate-game
 * button. Both dialogs are built once in init, added hidden to the stage, and shown only through
 * centerActor when their button is clicked. Callers push state in afterwards through setDiamonds
 * and setRateGameVisible.
 */
package premium.ui

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import app.core.addActorCentered
import app.core.centerActor
import app.core.onEnabledClick
import app.core.padCell
import dialog.PromptDialog
import network.ServerStateUpdater
import app.ui.UiFactory

class DiamondsTable(stage: Stage) : Table() {
    private val diamondIcon: Image = Image(LoadingScreen.uiResources.diamondRegion)
    private val plusButton: TextButton
    private val diamondsValue: Label

    private val discordPromo: DiscordPromoDialog
    private val rateGameRow: PromptDialog

    private val rateButton: TextButton

    init {
        // The stage is set during init, before the table has any parent, and the same stage also
        // receives the two dialogs below.
        setStage(stage)

        discordPromo = DiscordPromoDialog().apply {
            build()
            isVisible = false
        }
        stage.addActorCentered(discordPromo, true)

        rateGameRow = PromptDialog("Rate game and get 50 free diamonds.", "Rate us!", true).apply {
            build()
            isVisible = false
        }
        stage.addActorCentered(rateGameRow, true)

        add(diamondIcon).width(40f).height(40f).padCell()

        diamondsValue = LoadingScreen.uiResources.createLabel("0", UiFactory.LabelType.BIG)
        add(diamondsValue).padCell()

        plusButton = LoadingScreen.uiResources.createTextButton("+")
        add(plusButton).padCell()

        rateButton = LoadingScreen.uiResources.createTextButton("Rate game.")
        // expandX with right pushes the rate button to the far right, leaving the icon, count and
        // "+" packed on the left.
        add(rateButton).expandX().right()

        rateButton.onEnabledClick {
            // onClose is reassigned on every click and replaces any earlier callback, so the rate
            // request goes out when this dialog closes.
            rateGameRow.onClose = { ServerStateUpdater.getInstance().sendRateGameRequest() }
            centerActor(rateGameRow)
        }

        plusButton.onEnabledClick {
            centerActor(discordPromo)
        }
    }

    fun setDiamonds(diamonds: Int) {
        diamondsValue.setText(diamonds)
    }

    /**
     * This only hides or shows the button; a rate dialog that is already open is left as it is.
     */
    fun setRateGameVisible(visible: Boolean) {
        rateButton.isVisible = visible
    }
}
