/*
 * A dialog with a row of icon tab buttons, a row of tab titles and a content area; clicking a tab
 * swaps that tab's panel into the content area and fades in only its title. The content table
 * holds these as three rows in that order. The panel row must stay last, because both
 * setContentScreen and setVisible work on the last cell. The first panel in the map is shown at
 * start, so the map must not be empty, since first() on empty values throws.
 */
package app.debug

import app.core.GameApp
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.padAll
import app.core2.LoadingScreen
import app.hud.CooldownButton
import app.hud2.BasePanel
import app.ui.WindowId
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.Table

abstract class TabbedDialog(screens: Map<WindowId, BasePanel>) : BaseDialog() {
    private var frameCount = 0
    private val buttonTitleTable = Table()

    init {
        contentTable.defaults().space(0f)

        // With minimum and maximum check counts of one, exactly one tab button stays checked at a
        // time; the close button is not part of the group.
        val buttonGroup = ButtonGroup<Button>().also {
            it.setMinCheckCount(1)
            it.setMaxCheckCount(1)
        }
        val closeButton = LoadingScreen.uiResources.createIconWidget(WindowId.CLOSE)
        closeButton.onEnabledClick {
            // The close button belongs to no button group, so its checked state is cleared here by
            // hand.
            fadeOutAndHide()
            closeButton.isChecked = false
        }
        screens.forEach { (windowId, screen) ->
            val buttonPressTitle = LoadingScreen.uiResources.createLabel(GameApp.dictionary.getWindowTitle(windowId))
                .apply {
                    setLayoutEnabled(true)
                    isVisible = false
                }

            val button = createTabButton(windowId) {
                setContentScreen(screen)
                buttonTitleTable.cells.forEach { cell ->
                    if (cell.actor == buttonPressTitle) {
                        cell.actor.fadeInActor()
                    } else {
                        cell.actor.fadeOutAndHide()
                    }
                }
                val divisor = 2f
                // Centres the title under the clicked button: a button at x 100 and 50 wide, with
                // a title 80 wide, places the title at 100 + 25 - 40 = 85.
                buttonPressTitle.setPosition(it.x + it.width / divisor - buttonPressTitle.width / divisor, buttonPressTitle.y)
            }
            addTabButtonCell(bodyTable, button)

            buttonTitleTable.add(buttonPressTitle)

            buttonGroup.add(button)
        }

        addTabButtonCell(bodyTable, closeButton)

        contentTable.add(bodyTable).width(BaseDialog.width).expandX().top().row()
        contentTable.add(buttonTitleTable).width(BaseDialog.width).expandY().top().row()
        contentTable.add(screens.values.first()).width(BaseDialog.width).height(BaseDialog.height).expandY().top()
    }

    private fun addTabButtonCell(table: Table, button: CooldownButton) {
        val cell = table.add(button).width(50f).height(50f).growX()
        cell.padAll()
    }

    private fun createTabButton(windowId: WindowId, onClick: (Button) -> Unit): CooldownButton {
        val button = LoadingScreen.uiResources.createIconWidget(windowId)
        button.onEnabledClick {
            button.isChecked = true
            onClick(button)
        }
        return button
    }

    private fun setContentScreen(screen: BasePanel) {
        // The panel is refreshed before it replaces the actor in the last cell, so it shows
        // current data when it appears.
        val lastCell = contentTable.cells.last()

        screen.refresh()
        lastCell.setActor(screen)
    }

    override fun act(delta: Float) {
        super.act(delta)
        // During the first frames, show the first tab title centered under its button once layout is done
        run {
            // frameCount goes up on every act call, visible or not, so this block only runs if the
            // dialog is visible within its first three calls.
            if (!isVisible || frameCount > 2) return
            val title = buttonTitleTable.cells.first()?.actor ?: return@run
            title.isVisible = true
            val button = bodyTable.cells.first().actor
            val divisor = 2f
            title.setPosition(button.x + button.width / divisor - title.width / divisor, title.y)
        }
        frameCount++
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        if(visible) {
            (contentTable.cells.last().actor as? BasePanel)?.refresh()
        }
    }
}
