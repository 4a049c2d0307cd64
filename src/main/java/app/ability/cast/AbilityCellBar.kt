/*
 * Shows one action slot that holds either a usable item or an ability, swapping the slot's widget
 * in place whenever its content changes. Item slots send a USE request with the item's unique id
 * when clicked. Ability slots report toggles to the owning SpellBar, then either cast at once or
 * start targeting, depending on the spell's target type.
 */
package app.ability.cast

import app.ability.AbilityButton as AbilityCell
import app.inventory.ItemCell
import app.network.ServerConnection
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.ItemOperationRequestType
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.utils.logging.logDebug
import ui.slots.ItemSlot

class AbilityCellBar(
    private val clearSelections: () -> Unit,
    private val bar: SpellBar,
    size: Float,
    padding: Float
) : Table() {

    /**
     * The widget now shown; it is replaced only through setCell, so it always matches the actor in
     * the table's first cell.
     */
    var cell: ItemSlot<*>
        private set

    init {
        cell = createItemCell(null)
        add(cell).width(size).height(size).pad(padding)
    }

    fun createItemCell(item: UniqueItem?): ItemCell =
        ItemCell(this@AbilityCellBar.clearSelections).apply {
            onClick = { clicked, _, _ ->
                logDebug(this@AbilityCellBar, "getEmptyItemSlot","clicked slot with $clicked")
                ServerConnection.instance.sendItemOperation(ItemOperationRequestType.USE, clicked.uniqueId)
            }
            removeHighlight()
            item?.let { setItem(it) }
        }

    fun setItem(item: UniqueItem) {
        setCell(createItemCell(item))
    }

    fun setAbility(ability: AbilityName, manaCost: Int) {
        setCell(createAbilityCell(ability, manaCost))
    }

    /**
     * The old slot is reset before its actor is swapped out, and the reference is updated last, so
     * the next swap resets the widget that is actually on screen.
     */
    private fun setCell(newCell: ItemSlot<*>) {
        cell.resetSlot()
        cells.first()?.let {
            it.clearActor()
            it.setActor(newCell)
        }
        cell = newCell
    }

    /**
     * Builds a fresh slot of the same kind, keeping either the item or the ability name and mana
     * cost. A slot with no item is only logged and left as it is.
     */
    fun refreshCell(cell: ItemSlot<*>) {
        if (cell.item == null) {
            logDebug(this,"setNewITem","Unable to render cell with null item. $cell")
            return
        }
        val replacement = if (cell is ItemCell) {
            createItemCell(cell.item!!)
        } else if (cell is AbilityCell) {
            createAbilityCell(cell.item?.name!!, cell.manaCost)
        } else {
            createItemCell(null)
        }
        setCell(replacement)
    }

    private fun createAbilityCell(ability: AbilityName, manaCost: Int): AbilityCell =
        AbilityCell(ability,manaCost, clearSelections).apply {
            // Selecting shows this ability on the bar, and deselecting hides the panel. After
            // either one, each other button whose ability name differs is refreshed.
            onToggle = {
                if (it) {
                    bar.selectAbility(ability)
                } else {
                    bar.hidePanel()
                }
                bar.forEachButton { b -> if (this.item?.name != b.item?.name) b.refresh() }
            }
            // Clicks are ignored while on cooldown or short of mana. Self and party spells cast
            // straight away, and creature and point spells switch targeting instead.
            onClick = click@{ spell, _, _ ->

                if (this.isCooldownActive() || !this.hasEnoughMana()) return@click

                when (spell.target) {
                    TargetType.SELF, TargetType.PARTY -> ServerConnection.instance.sendCast(spell.name)
                    TargetType.CREATURE, TargetType.POINT -> this.toggleTargeting()
                    else -> Unit
                }
            }
        }.also {
            it.disarm()
            it.setAbility(ability)
            it.isVisible = true
        }
}
