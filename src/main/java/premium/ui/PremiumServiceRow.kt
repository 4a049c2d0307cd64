/*
 * One shop row: the service description on the left and a buy button labelled with the price on
 * the right. A click while available runs the caller's callback first, then asks the server to buy
 * the service by id. init and disableBuy keep the available flag and the button's disabled state
 * in step.
 */
package premium.ui

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.premium.PremiumService
import app.core.GameApp
import app.core.onEnabledClick
import app.core.padCell
import app.core.padCellEnd
import network.ServerStateUpdater
import app.ui.UiFactory

class PremiumServiceRow(
        stage: Stage,
        serviceType: PremiumService,
        private var available: Boolean,
        clicked: () -> Unit
) : Table() {

    private val buyButton: ImageTextButton

    private val nameLabel: Label

    init {
        setStage(stage)

        val style = LoadingScreen.uiResources.skin.get("diamonds", ImageTextButton.ImageTextButtonStyle::class.java)
        buyButton = ImageTextButton(serviceType.price.toString(), style)
        buyButton.isDisabled = !available

        // The available field is checked inside the handler as well, so once disableBuy has run,
        // this row sends no more buy requests.
        buyButton.onEnabledClick {
            if (available) {
                // The callback runs before the request, so the owner can lock its rows first;
                // PremiumShopTable passes disableAll here.
                clicked()
                ServerStateUpdater.getInstance().buyServiceItem(serviceType.id)
            }
        }

        nameLabel = LoadingScreen.uiResources.createLabel(GameApp.dictionary.premiumServiceDescription(serviceType), UiFactory.LabelType.BIG)
        add(nameLabel).left().expandX().padCell()

        add(buyButton).right().padCellEnd()
    }

    /**
     * Nothing in this class sets available back to true, so buying returns only with a new row.
     */
    fun disableBuy() {
        available = false

        buyButton.isDisabled = !available
    }
}
