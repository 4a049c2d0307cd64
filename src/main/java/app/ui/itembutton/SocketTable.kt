/*
 * Rebuilds the table from scratch on each update: one green line per stat bonus, one line per
 * filled socket and one grey line per empty slot, each left-aligned on its own row. The caller can
 * use the return value to leave the section out when it is empty.
 */
package app.ui.itembutton

import app.core2.LoadingScreen
import app.pelrito.TooltipTextFormatter
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.items.ItemSocketBonus
import com.obdafen.pionline.common.items.getFieldBonus
import com.obdafen.pionline.common.items.socketColor
import game_data.item.utils.ItemSocket
import game_data.item.utils.ItemStatBonus
import game_data.item.utils.Tier

/**
 * The bonus part of an item tooltip: the item's own stat bonuses, its filled sockets (in the
 * socket's colour, greyed when they do not count) and its empty socket slots.
 */
class SocketTable(private val formatter: TooltipTextFormatter) : Table() {

    /** Returns true when there is anything to show. */
    fun update(
        bonuses: Array<ItemStatBonus>?,
        sockets: Array<ItemSocketBonus>,
        empty: List<ItemSocket>,
        tier: Tier,
        disabled: List<ItemSocketBonus>,
    ): Boolean {
        // Drops the rows of the previous item first.
        clear()
        val ui = LoadingScreen.uiResources
        bonuses?.forEach { bonus ->
            addLine(formatter.describeStatBonus(bonus), UiFactory.LabelType.GREEN)
        }
        sockets.forEach { socket ->
            val text = formatter.formatSignedBonus(socket.fieldType, getFieldBonus(socket, tier)) +
                    " (${socket.level}/20)"
            // Membership in disabled uses equals on ItemSocketBonus; disabled sockets keep the
            // grey style's colour, and the others get their socket colour.
            val label = ui.createLabel(text, if (socket in disabled) UiFactory.LabelType.GREY else UiFactory.LabelType.NORMAL)
            if (socket !in disabled) label.color = socketColor(socket.socketColor())
            add(label).left().row()
        }
        empty.forEach { socket ->
            ui.createLabel("Empty ${socketName(socket)} socket", UiFactory.LabelType.GREY).also {
                it.color = socketColor(socket)
                add(it).left().row()
            }
        }
        // False when bonuses is null or empty and both socket lists are empty.
        return hasChildren()
    }

    private fun addLine(text: String, type: UiFactory.LabelType) {
        add(LoadingScreen.uiResources.createLabel(text, type)).left().row()
    }

    /**
     * Both whens must cover every ItemSocket case, so a new socket kind needs a branch in each.
     */
    private fun socketName(socket: ItemSocket) = when (socket) {
        ItemSocket.RedSocket -> "red"
        ItemSocket.BlueSocket -> "blue"
    }

    private fun socketColor(socket: ItemSocket) = when (socket) {
        ItemSocket.RedSocket -> LoadingScreen.uiResources.redColor
        ItemSocket.BlueSocket -> LoadingScreen.uiResources.blueColor
    }
}
