/*
 * Builds a server-list card as a table with the name across two columns, the address only in debug
 * builds, a population line, a status line, an optional store image and a connect button pinned to
 * the bottom. The status starts as "checking" and the button starts untouchable. The init block
 * then calls updatePopulation, which turns the status green and "online", enables the button and
 * fills in the population band.
 */
package server.ui

import app.core.GameApp
import app.core.padAll
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton

/** Server list card showing status, population, connect button, and optional debug address. */
class ServerCard(name: String, address: String, population: Int, maxPopulation: Int, hasStore: Boolean) : Table() {
    private val nameLabel: Label = LoadingScreen.uiResources.createLabel(name)
    private val addressLabel: Label = LoadingScreen.uiResources.createLabel(address)
    private val onlineText = "online"
    private val lowText = "Low"
    private val mediumText = "Medium"
    private val highText = "High"
    private val checkingText = "checking"
    private val populationPrefix = "Population: "
    private val statusLabel = LoadingScreen.uiResources.createLabel(checkingText)
    private val populationLabel = LoadingScreen.uiResources.createLabel(lowText)
    private val connectButton: TextButton = LoadingScreen.uiResources.createTextButton("Connect")

    init {
        defaults().padAll(5f).left()
        add(nameLabel).colspan(2).growX()
        if(GameApp.isDebug) {
            row()
            add(addressLabel).colspan(2)
        }
        row()
        add(populationLabel).colspan(2)
        row()
        add(statusLabel).growX()
        row()
        if (hasStore) {
            add(Image(LoadingScreen.uiResources.getDrawableOrEmpty("stall_2"))).width(30f).height(60f).expandX().right()
            row()
        }
        add(connectButton).sizeButtonCell().colspan(2).expandY().bottom()
        // This only holds until updatePopulation runs at the end of init, which re-enables the
        // button.
        connectButton.touchable = Touchable.disabled
        background = LoadingScreen.uiResources.selectionDrawable
        updatePopulation(population, maxPopulation)
    }

    private fun updatePopulation(population: Int, maxPopulation: Int) {
        statusLabel.color = LoadingScreen.uiResources.skin.getColor("green")
        statusLabel.setText(onlineText)
        connectButton.touchable = Touchable.enabled
        // The Low test runs first: with maxPopulation 100, population 10 is Low, 85 is High (over
        // 80) and 50 is Medium. With maxPopulation 30, population 15 is still Low.
        val peopleText = if (population < 20) lowText else if (population > maxPopulation - 20) highText else mediumText
        populationLabel.setText(populationPrefix + peopleText)
        // In debug builds the band is overwritten with the raw count, such as "Population: 57".
        if (GameApp.isDebug) populationLabel.setText(populationPrefix + population)
    }

}
