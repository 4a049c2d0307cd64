/*
 * Shows a scrollable list of the interactable ground objects on the player's z level, with one
 * clickable row per object. update rebuilds the list from all objects and the player position, and
 * removeItem or onItemRemoved drop a single entry. Both paths end in rebuild, which clears the
 * table and re-adds every element as a 160 by 50 row. Clicking a row sends an interact request
 * with that row's object and position.
 */
package ground.ui

import app.core.onClick
import app.core.padAll
import app.core.padLeft
import app.core2.LoadingScreen
import app.inventory.ItemCell
import app.network.ServerConnection
import app.ui.createLabel
import app.worldobjects.GroundObjectView
import app.worldobjects.describe
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.PacketItemOnGround
import com.obdafen.pionline.common.packets.PacketPlayerStoreGroundObject
import com.obdafen.pionline.common.packets.PacketWorldObject
import game_data.position.ServerPosition
import position.PlayerPosition

class GroundItemPopup(private val content: Table = Table()) : ScrollPane(content) {
    private val elements = mutableListOf<PopupElement>()
    /**
     * Position from the last accepted update, which is compared when skipIfSame is set.
     */
    private var lastPosition = PlayerPosition()

    init {
        setOverscroll(false, false)
        touchable = Touchable.childrenOnly
        content.touchable = Touchable.childrenOnly
        content.defaults().padLeft().padAll(2f)
    }

    private fun rebuild() {
        content.clearChildren()
        if (elements.isEmpty()) return
        elements.forEach {
            // Listeners are cleared first so that repeated rebuilds don't stack click handlers
            // that would each send an interact.
            it.clearListeners()
            it.onClick {
                ServerConnection.instance.sendInteract(it.groundItem, it.position)
            }
        }
        elements.forEach {
            content.add(it).width(160f).height(50f).left()
            content.row()
        }
    }

    fun update(items: List<GroundObjectView>, position: PlayerPosition, skipIfSame: Boolean) {
        // With skipIfSame, an unchanged position leaves the list as it is, even if the items have
        // changed.
        if (skipIfSame && position == lastPosition) {
            return
        }
        lastPosition = position
        elements.clear()
        // Only interactable objects on the same z level as the player are kept.
        val filtered = items.filter { it.item.interactable && it.position.z == position.z }
        filtered.forEach {
            elements.add(PopupElement(it.item, it.position))
        }
        rebuild()
    }

    fun removeItem(item: PacketItemOnGround, position: ServerPosition) {
        // Matches on both object and position, so an equal object on another tile stays listed;
        // nothing is rebuilt when there is no match.
        val existingElement = elements.firstOrNull { it.groundItem == item && it.position == position }
        if (existingElement != null && elements.remove(existingElement)) {
            rebuild()
        }
    }

    data class PopupElement(
        val groundItem: PacketWorldObject,
        val position: ServerPosition
    ) : Table() {
        private val label = LoadingScreen.uiResources.createLabel(groundItem.describe())

        init {
            // Item packets get an ItemCell and store objects get a stall image; any other type
            // makes error throw an IllegalStateException.
            val img = when (groundItem) {
                is PacketItemOnGround -> ItemCell().apply {
                    showItem(groundItem.item)
                }

                is PacketPlayerStoreGroundObject -> Image(LoadingScreen.uiResources.getDrawableOrEmpty("stall_0"))
                else -> error("Item, $groundItem is not supported!")
            }
            touchable = Touchable.enabled
            label.setEllipsis(true)
            defaults().padAll(1f).left()
            add(img).width(40f).height(40f)
            // The label is 40 × 2.9 = 116 wide beside the 40-wide image, and the ellipsis
            // truncates longer descriptions.
            add(label).width(40f * 2.9f)
            background = LoadingScreen.uiResources.playerStatusBgDrawable
            pack()
        }
    }

    fun onItemRemoved(item: PacketItemOnGround, position: ServerPosition) = removeItem(item, position)
}
