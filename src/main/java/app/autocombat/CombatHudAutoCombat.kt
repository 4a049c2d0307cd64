/*
 * A HUD table holding one icon. A click sends a toggle request, and setEnabled, called with the
 * server's answer, updates both the stored state and the icon.
 */
package app.autocombat

import app.core.onClick
import app.core2.LoadingScreen
import app.network.ServerConnection
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Scaling

/**
 * The PvP attack-mode toggle on the HUD. A tap asks the server to switch the mode; the icon
 * changes only when the server's answer (PvPButtonStateChanged) comes back through setEnabled.
 */
class CombatHudAutoCombat : Table() {
    private var enabled = false
    private val icon = Image(LoadingScreen.uiResources.getPkIcon(false), Scaling.fit)

    init {
        add(icon).grow()
        // Sends the opposite of the last confirmed state, so repeated taps before an answer send
        // the same request again.
        onClick { ServerConnection.instance.setSwitchedPvPButton(!enabled) }
    }

    fun isEnabled() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
        icon.drawable = LoadingScreen.uiResources.getPkIcon(value)
    }
}
