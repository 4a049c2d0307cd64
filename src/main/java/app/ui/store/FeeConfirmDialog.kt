/*
 * Confirmation dialog that shows the stall fee for the current items and runs an action supplied
 * by the caller when confirmed. layoutContent adds the three labels to contentTable and must run
 * once before showing, since each call adds them again. showFee then sets the amount text, stores
 * the action, packs the dialog and fades it in.
 */
package app.ui.store

import app.core.fadeInActor
import app.core.padAll
import app.core2.LoadingScreen
import app.hud.ConfirmCancelDialog
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.utils.Align

class FeeConfirmDialog: ConfirmCancelDialog("Are you sure?") {

    private val totalFeeLabel = LoadingScreen.uiResources.createLabel("Selling items at stall costs 1% fee on transaction. Total fee of current items is:")
    private val amountLabel = LoadingScreen.uiResources.createLabel("?", LabelType.SLIGHTLY_BIG)
    private val feeNoticeLabel = LoadingScreen.uiResources.createLabel("Fee is applied on transaction. No gold will be charged now.")

    /**
     * Does nothing until showFee supplies an action; the last action stays stored and runs on
     * every later confirm.
     */
    private var confirmAction: () -> Unit = { }

    override fun onConfirm() {
        confirmAction()
        super.onConfirm()
    }

    fun layoutContent() {
        amountLabel.color = LoadingScreen.uiResources.goldColor
        contentTable.add(totalFeeLabel).width(300f).padAll().row()
        contentTable.add(amountLabel).prefWidth(300f).padAll().row()
        contentTable.add(feeNoticeLabel).width(300f).padAll().row()
        totalFeeLabel.wrap = true
        totalFeeLabel.setAlignment(Align.center)
        amountLabel.wrap = true
        amountLabel.setAlignment(Align.center)
        feeNoticeLabel.wrap = true
        feeNoticeLabel.setAlignment(Align.center)
    }

    fun showFee(fee: Int, confirmed: () -> Unit) {
        // A fee of 25 is shown as "25g".
        amountLabel.setText("${fee}g")
        confirmAction = confirmed
        pack()
        fadeInActor()
    }
}
