package app.ability.cast

import app.ability.AbilityButton
import app.character.render.Creature
import app.core.addActorCentered
import app.skills.Skill
import app.skills.SkillService
import app.inventory.Inventory
import app.inventory.ItemCell
import app.inventory.ItemDropTarget
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.ContainerOperationType
import com.obdafen.pionline.common.packets.ItemContainerType
import com.obdafen.pionline.common.packets.PacketAbility
import com.obdafen.pionline.common.packets.PacketAbilityCooldownChanged
import com.obdafen.pionline.common.packets.UniqueItem
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.packets.utility.abilities.components.fromName
import com.obdafen.pionline.common.utils.mathematics.SkillName
import game_data.definitions.ConsumableType
import game_data.item.Item
import game_data.position.ServerPosition
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settings.CharacterSettings
import settings.ItemSetting
import settings.SettingEntry
import ui.slots.InputManager
import ui.slots.SlotView
import ui.slots.createSlotDragSource
import ui.slots.createDropTarget
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Lays out a right-aligned column of four item slots (50 px each), then a top row of ability
 * buttons (65 px) and a bottom row (80 px); it keeps both rows in step with the selected skill,
 * the inventory and the cooldown packets.
 */
class SpellBar(stage: Stage, private val characterId: String?) : Table(), KoinComponent {
    private val castHint: CastHintOverlay = CastHintOverlay()
    private val slots: MutableList<AbilityCellBar> = mutableListOf()
    /**
     * Maps each ability to the absolute end time of its cooldown, in epoch milliseconds. The map
     * outlives `rebuildAbilityButtons`, so buttons recreated mid-cooldown still show the time
     * left.
     */
    private val cooldowns: MutableMap<AbilityName, Long> = mutableMapOf()

    private val inputManager: InputManager by inject()
    private val inventory: Inventory by inject()
    private val abilityManager: SkillService by inject()

    /**
     * Remembers the last selected skill so that `onSkillsLoaded` can rebuild the buttons for that
     * same skill. Selecting null clears both ability rows, because an empty array is rebuilt.
     */
    private val skillListener = object : SkillService.Listener() {
        private var selectedSkill: SkillName? = null
        override fun onSkillSelected(skillName: SkillName?) {
            this.selectedSkill = skillName
            val abilities = skillName?.let { findSkill(skillName) }?.abilities ?: emptyArray()
            rebuildAbilityButtons(abilities)
        }

        override fun onSkillsLoaded(skills: List<Skill>) {
            super.onSkillsLoaded(skills)
            // Rebuilds only when a skill was selected and `findSkill` still returns it; otherwise
            // the current buttons are left as they are.
            selectedSkill?.let { findSkill(it)?.abilities }?.let { rebuildAbilityButtons(it) }
        }
    }
    /**
     * Reacts to inventory changes for the four item slots. Additions and removals re-check whether
     * a slot's item is still held, while quantity changes swap in the updated item so its count is
     * redrawn.
     */
    private val inventoryListener: ItemDropTarget = object : ItemDropTarget(ItemContainerType.INVENTORY) {
        override fun onItemDropped(
            item: UniqueItem,
            operation: ContainerOperationType,
            itemContainerType: ItemContainerType
        ) {
            when (operation) {
                ContainerOperationType.ADDED, ContainerOperationType.REMOVED -> {
                    forEachSlotButton { itemView -> ItemViewRefresher(item, this@SpellBar).refreshItemView(itemView) }
                }

                ContainerOperationType.QUANTITY_CHANGED -> {
                    forEachSlotButton { itemView -> ItemQuantityUpdater(item).updateItemQuantity(itemView) }
                }
            }
        }
    }
    /**
     * Settings are keyed by the character id, with "missing" as the fallback key. `persistSlots`
     * never writes when the id is null, but `loadSlots` still reads under that key.
     */
    private val slotStorage: CharacterSettings = CharacterSettings(characterId ?: "missing")

    private val slotColumn = Table()
    private val bottomSpellsContainer = Table()
    private val topSpellsContainer = Table()

    init {
        stage.addActorCentered(castHint, true)
        // Each slot gets `clearSelections` as its callback, so any slot can drop the highlight
        // from all four.
        repeat(4) {
            val button: AbilityCellBar = AbilityCellBar(::clearSelections, this@SpellBar, 50f, 2f)
            slots.add(button)
            slotColumn.add(button).width(50f).height(50f).pad(2f).row()
        }

        // Row order is the slot column, then the first two abilities, then the rest.
        this@SpellBar.add(slotColumn).expandX().right().row()
        this@SpellBar.add(topSpellsContainer).expandX().height(65f).pad(2f).right().row()
        this@SpellBar.add(bottomSpellsContainer).expandX().right().height(80f).pad(2f)

        // Each item slot can be dragged from and dropped onto; changes are saved for the character.
        for (slot in slots) {
            // When something is dragged out of a slot, the new layout of all four slots is saved.
            inputManager.addSource(slot.createSlotDragSource {
                persistSlots()
            })
            // A view dropped onto a slot replaces that slot's cell, and the layout is saved at
            // once.
            inputManager.addTarget(slot.createDropTarget<SlotView<*>> { SlotAssigner(slot, this@SpellBar).assignToSlot(it) })
        }

        inventory.addListener(inventoryListener)
        abilityManager.addListener(skillListener)
    }

    /**
     * Unregisters only the inventory listener.
     */
    fun dispose() {
        inventory.removeListener(inventoryListener)
    }

    fun onCooldownChanged(cooldownChanged: PacketAbilityCooldownChanged) {
        // Stores the end time rather than a duration. For example, a `cooldownSec` of 2.5 gives
        // now + 2500 ms.
        cooldowns[cooldownChanged.ability] = System.currentTimeMillis() + (cooldownChanged.cooldownSec * 1000f).roundToLong()
        forEachButton { CooldownUpdater(cooldownChanged, this).updateCooldownDisplay(it) }
    }

    /**
     * Returns true if any enabled ability button targets a creature. The one-element array acts as
     * a mutable flag that the helper sets from inside the lambda.
     */
    fun hasCreatureTargetAbility(): Boolean {
        val result = booleanArrayOf(false)
        forEachButton { CreatureTargetChecker(result).markCreatureTarget(it) }
        return result[0]
    }

    fun hasPointTargetAbility(): Boolean {
        val result = booleanArrayOf(false)
        forEachButton { PointTargetChecker(result).markPointTarget(it) }
        return result[0]
    }

    /**
     * Enables each ability button whose seconds left are below the rounded range and disables the
     * others. For example, a range of 2.6 rounds to 3, so 2 seconds left enables the button and 3
     * disables it.
     */
    fun markSlotsInRange(range: Float) {
        forEachButton { RangeCooldownSetter(range).setReadyIfCooldownBelow(it) }
    }

    /**
     * Touches only the four item slots, not the ability buttons.
     */
    fun clearSelections() {
        slots.forEach { button ->
            button.cell.setHighlighted(false)
        }
    }

    /**
     * Every enabled button that passes the check casts on the creature, so more than one ability
     * can fire from a single tap.
     */
    fun assignCreature(creature: Creature) {
        forEachButton { CreatureAssigner(creature, this).assignCreatureIfValid(it) }
    }

    fun assignPosition(position: ServerPosition) {
        // The gate needs only one enabled point-target button; after that, every enabled button is
        // cast at the position, whatever its target type.
        if (hasPointTargetAbility()) {
            forEachButton { PositionAssigner(position, this).assignPositionIfValid(it) }
        }
    }

    fun hidePanel() {
        castHint.hide()
    }

    fun loadSlots() {
        val savedSlots = slotStorage.loadSlots()
        // With nothing saved, slot 0 gets the first food item in the inventory; if there is no
        // food, the slots stay empty.
        if (savedSlots.isEmpty()) {
            fillFirstSlotWithFood()
        } else {
            restoreSlotItems(savedSlots)
        }
    }

    /**
     * Visits the bottom row's buttons before the top row's and skips the item slots. Any actor in
     * those rows that is not an `AbilityCellBar` throws a ClassCastException.
     */
    fun forEachButton(action: (AbilityButton) -> Unit) {
        bottomSpellsContainer.cells.plus(topSpellsContainer.cells)
            .map { it.actor as AbilityCellBar }
            .forEach { action(it.cell as AbilityButton) }
    }

    private fun forEachSlotButton(action: (ItemCell) -> Unit) {
        // Only slots holding an `ItemCell` with a non-null item are passed on.
        slots.forEach { button -> (button.cell as? ItemCell)?.takeIf { it.item != null }?.let(action) }
    }

    private fun fillFirstSlotWithFood() {
        inventory.items.firstOrNull { it.item is Item.Consumable.Food }?.let { slots[0].setItem(it) }
    }

    /**
     * Keys are slot indexes, so a key outside 0..3 throws IndexOutOfBoundsException. Entries that
     * are not `ItemSetting` are skipped. If the saved item is no longer in the inventory, the cell
     * is built with a null item.
     */
    private fun restoreSlotItems(savedSlots: Map<Int, SettingEntry>) {
        savedSlots.keys.forEach { index ->
            val setting = savedSlots[index] as? ItemSetting ?: return@forEach
            val restoredItem = inventory.items.firstOrNull { item -> item.uniqueId == setting.itemId }
            val cell = slots[index].createItemCell(restoredItem)
            slots[index].refreshCell(cell)
        }
    }

    fun selectAbility(ability: AbilityName) {
        castHint.showFor(fromName(ability))
    }

    private fun rebuildAbilityButtons(abilities: Array<PacketAbility>) {
        bottomSpellsContainer.clear()
        topSpellsContainer.clear()
        // Keeps learned, non-passive abilities and sorts them by unlock level, highest first. The
        // first two go in the top row at 65 px and the rest in the bottom row at 80 px. For
        // example, levels 10, 5 and 1 put 10 and 5 on top and 1 below.
        abilities
            .filter { it.abilityState == AbilityState.LEARNED && !it.name.passive }
            .sortedWith(LevelComparator())
            .forEachIndexed { index, packetAbility ->
                val size = if (index < 2) 65f else 80f
                val button = AbilityCellBar(::clearSelections, this, size, 2f)
                val container = if (index < 2) topSpellsContainer else bottomSpellsContainer
                container.add(button).width(size).height(size).pad(2f).right()
                button.setAbility(packetAbility.name, packetAbility.manaCost)
                val endTime = cooldowns[packetAbility.name] ?: 0L
                val remaining = endTime - System.currentTimeMillis()
                if (remaining > 0) {
                    // Converts milliseconds to seconds, so 1500 ms becomes 1.5.
                    button.cell.setCooldown(remaining / 1000f)
                }
            }
    }

    private fun persistSlots() {
        if (characterId != null) {
            // Saves all four slots together, not just the one that changed.
            slotStorage.saveSlots(slots)
        }
    }

    private class ItemViewRefresher(val item: UniqueItem, val bar: SpellBar) {
        fun refreshItemView(itemView: ItemCell) {
            if (itemView.item?.uniqueId == item.uniqueId) {
                // The cell is enabled only when the item is in the inventory's items and not in
                // its removed list.
                itemView.setEnabled(bar.inventory.items.contains(item) && !bar.inventory.removed.contains(item))
                bar.persistSlots()
            }
        }
    }

    private class ItemQuantityUpdater(val item: UniqueItem) {
        fun updateItemQuantity(itemView: ItemCell) {
            if (itemView.item?.uniqueId == item.uniqueId) {
                // Replaces the held item with the updated instance so the new quantity is shown.
                itemView.setItem(item)
            }
        }
    }

    private class CooldownUpdater(private val cooldownChanged: PacketAbilityCooldownChanged, val bar: SpellBar) {
        fun updateCooldownDisplay(button: AbilityButton) {
            // Buttons are matched by ability name. Because the end time was just stored, the
            // remaining time is positive unless the cooldown was zero or less.
            if (button.item?.name == this.cooldownChanged.ability) {
                val endTime = bar.cooldowns[this.cooldownChanged.ability] ?: 0L
                val remaining = endTime - System.currentTimeMillis()
                if (remaining > 0) {
                    button.setCooldown(remaining / 1000f)
                }
            }
        }
    }

    private class CreatureTargetChecker(private val result: BooleanArray) {
        fun markCreatureTarget(button: AbilityButton) {
            if (button.isEnabled() && button.item?.target == TargetType.CREATURE) {
                result[0] = true
            }
        }
    }

    private class PointTargetChecker(private val result: BooleanArray) {
        fun markPointTarget(button: AbilityButton) {
            if (button.isEnabled() && button.item?.target == TargetType.POINT) {
                result[0] = true
            }
        }
    }

    private class RangeCooldownSetter(private val range: Float) {
        fun setReadyIfCooldownBelow(button: AbilityButton) {
            // Compares against the range rounded to the nearest integer, not the raw float.
            button.setEnabled(button.cooldownBar.secondsLeft < range.roundToInt())
        }
    }

    private class CreatureAssigner(private val creature: Creature, val bar: SpellBar) {
        fun assignCreatureIfValid(button: AbilityButton) {
            if (button.isEnabled()) {
                // This check reduces to "the ability targets creatures and (the creature is alive
                // or the ability is usable on the dead)". For example, a dead creature gets the
                // cast only if `usableOnDead` is true.
                if (button.item!!.target == TargetType.CREATURE && (button.item!!.usableOnDead && !creature.isAlive() || creature.isAlive())) {
                    button.castOnCreature(creature)
                    bar.hidePanel()
                }
            }
        }
    }

    private class PositionAssigner(private val position: ServerPosition, val bar: SpellBar) {
        fun assignPositionIfValid(button: AbilityButton) {
            if (button.isEnabled()) {
                // Target type is not checked here; the gate is in `assignPosition`.
                button.castAtPosition(position)
                bar.hidePanel()
            }
        }
    }

    private class SlotAssigner(val cell: AbilityCellBar, val bar: SpellBar) {
        fun assignToSlot(item: SlotView<*>) {
            // The dropped view replaces the cell before the save, so the saved layout includes it.
            cell.refreshCell(item)
            bar.persistSlots()
        }
    }

    // Abilities unlocked at a higher level come first.
    private class LevelComparator : Comparator<PacketAbility> {
        override fun compare(packetAbility: PacketAbility, other: PacketAbility): Int {
            // The arguments are reversed, which makes the order descending: level 10 sorts before
            // level 5.
            return compareValues(other.levelUnlocked, packetAbility.levelUnlocked)
        }
    }
    fun setConsumableTime(consumableType: ConsumableType, time: Float?) {
        // Applies the time, null included, to every item slot whose item maps to the same
        // consumable type. Slots with no item, or an item with no consumable type, are skipped.
        slots.filter { it.cell is ItemCell && ((it.cell.item as? UniqueItem)?.item?.let { item -> ConsumableType.from(item) } == consumableType) }.forEach { it.cell.setCooldown(time) }
    }

    /** Whether a creature-target ability is armed, so that the next creature tapped is its target. */
    fun isTargeting(): Boolean {
        var targeting = false
        // Once one armed creature-target button is found the result stays true; later buttons
        // never reset it.
        forEachButton { if (it.armed && it.item?.target == TargetType.CREATURE) targeting = true }
        return targeting
    }

    /**
     * Has the same effect as `assignCreature`.
     */
    fun selectTarget(creature: Creature) = assignCreature(creature)
}
