/*
 * Shop panel with a DiamondsTable header above a scrolling list of PremiumServiceRow entries.
 * updateServices rebuilds the list from a server ItemShopServicesList. Each row gets disableAll as
 * its click callback, so one purchase locks every row until the next update. onServiceBought shows
 * a ServiceActivationDialog and applies local effects for the bought service.
 */
package premium.ui

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.premium.ItemShopServicesList
import com.obdafen.pionline.common.premium.PremiumService
import com.obdafen.pionline.common.premium.ServiceRequestBought
import app.core.addActorCentered
import app.core.centerActor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.hud2.BasePanel
import app.render.CreatureManager

class PremiumShopTable(
        stage: Stage
) : BasePanel(), KoinComponent {

    private val diamondsTable: DiamondsTable

    private val servicesList = Table()

    private val gameStage = stage

    /**
     * Koin resolves this lazily on first access, which happens only in onServiceBought.
     */
    private val creatureManager: CreatureManager by inject()

    init {
        setStage(stage)

        diamondsTable = DiamondsTable(stage)
        add(diamondsTable).fillX().left().row()

        diamondsTable.setDiamonds(30)

        add(ScrollPane(servicesList)).grow()
    }

    // Blocks buying in every row once one purchase has been started
    private fun disableAll() {
        // The as? cast skips any cell whose actor is not a PremiumServiceRow.
        servicesList.cells.forEach {
            (it.actor as? PremiumServiceRow)?.disableBuy()
        }
    }

    fun updateServices(element: ItemShopServicesList) {
        // Clearing first makes this replace the list rather than append to it.
        servicesList.clear()

        // Missing fields fall back to 0 diamonds and a hidden rate button.
        diamondsTable.setDiamonds(element.diamondsAvailable ?: 0)
        diamondsTable.setRateGameVisible(element.rateGameAvailable ?: false)

        element.services?.forEach {
            // Services for which fromId returns null get no row.
            PremiumService.fromId(it.serviceId)?.let { service ->
                val isAvailable = it.isAvailable ?: false
                val row = PremiumServiceRow(gameStage, service, isAvailable, ::disableAll)
                servicesList.add(row).growX().padTop(2.5f).padBottom(2.5f).left().row()
            }
        }
    }

    fun onServiceBought(element: ServiceRequestBought) {
        PremiumService.fromId(element.serviceId)?.let { service ->
            ServiceActivationDialog(service).let { dialog ->
                dialog.build()
                // Each bought message adds a new dialog to the stage.
                gameStage.addActorCentered(dialog, true)
                centerActor(dialog)
            }
            when (service) {
                // Only UNLOCK_TITLE changes local state here; other services get the dialog alone.
                PremiumService.UNLOCK_TITLE -> creatureManager.layer.setTitleUnlocked(true)
                else -> {}
            }
        }
    }

    fun openStorePage() {
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.mygame")
    }
}
