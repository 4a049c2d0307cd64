/*
 * A libGDX scene2d dialog that shows one UniqueItem's stats, sockets, level requirement, quantity,
 * sell price and renaming-time bar, with optional positive and negative buttons. The constructor
 * builds the table layout once: a two-column header, then one full-width row per stat, then the
 * button row. Each stat row's Cell is kept in a field. The dialog starts hidden. populate stores
 * the item, fills or collapses each stat cell and then calls showDialog. The button handlers and
 * draw later read that stored item.
 */
package app.ui.itembutton

import app.core.GameApp
import app.core.onEnabledClick
import app.core.padHorizontal
import app.core2.LoadingScreen
import app.ui.UiFactory
import app.ui.widget.BaseDialog
import app.ui.widget.DualColorBar
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.obdafen.pionline.common.items.ItemSocketBonus
import com.obdafen.pionline.common.items.calculateReforgedItemFieldBonus
import com.obdafen.pionline.common.items.getEmptySockets
import com.obdafen.pionline.common.model.FieldType
import com.obdafen.pionline.common.packets.UniqueItem
import game_data.item.Item
import game_data.item.utils.isHandSlot
import game_data.item.utils.itemStatBonuses
import game_data.item.utils.levelRequired
import game_data.item.utils.tier

class UniqueItemDialog(
    onDismiss: () -> Unit,
    positiveAction: (UniqueItem) -> Unit,
    negativeAction: (UniqueItem) -> Unit = {},
    positiveTitle: String = "Use",
    negativeTitle: String = "Drop",
    showNegative: Boolean = true,
    showPositive: Boolean = true
) : BaseDialog(onDismiss) {

    // Set only by populate and null until then, so a button click before the first populate runs
    // no action.
    private var item: UniqueItem? = null
    private val tooltipFormatter = GameApp.dictionary
    private val padding = 5f

    private val nameLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.BIG)
    private val rarityLabel = LoadingScreen.uiResources.createLabel("")
    private val slotLabel = LoadingScreen.uiResources.createLabel("")
    private val tierLabel = LoadingScreen.uiResources.createLabel("")
    private val attackLabel = LoadingScreen.uiResources.createLabel("")
    private val criticalChanceLabel = LoadingScreen.uiResources.createLabel("")
    private val criticalDamageLabel = LoadingScreen.uiResources.createLabel("")
    private val attackSpeedLabel = LoadingScreen.uiResources.createLabel("")
    private val levelRequiredLabel = LoadingScreen.uiResources.createLabel("")
    private val socketWarningLabel = LoadingScreen.uiResources.createLabel("Only 2 sockets of same type are allowed\nfor weapons.", UiFactory.LabelType.GREY)
    private val positiveButton = LoadingScreen.uiResources.createTextButton(positiveTitle)
    private val negativeButton = LoadingScreen.uiResources.createTextButton(negativeTitle)
    private val quantityLabel = LoadingScreen.uiResources.createLabel("")
    private val extraInfoLabel = LoadingScreen.uiResources.createLabel("")
    private val descriptionLabel = LoadingScreen.uiResources.createLabel("")
    private val renamingTimeLabel = LoadingScreen.uiResources.createLabel("Renaming time:")
    private val timeBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.orangeColor)
    private val socketTable = SocketTable(tooltipFormatter)

    init {
        // The markup flag lives on the font's shared data, so colour tags are parsed wherever that
        // font is drawn, not only in this button.
        positiveButton.label.style.font.data.markupEnabled = true
        background = LoadingScreen.uiResources.checkboxUpDrawable
        defaults().padTop(padding)
        // The header takes two rows: name on the left and rarity on the right, then slot on the
        // left and tier on the right.
        padHorizontal(add(nameLabel).left(), padding)
        padHorizontal(add(rarityLabel).right(), padding).row()

        padHorizontal(add(slotLabel).left(), padding)
        padHorizontal(add(tierLabel), padding).right()
        row()
    }

    // Property initializers and init blocks run in textual order. These rows therefore land after
    // the header and before the button row added in the next init block, and moving them would
    // reorder the layout.
    private val attackCell = addStatRow(attackLabel)
    private val criticalChanceCell = addStatRow(criticalChanceLabel)
    private val criticalDamageCell = addStatRow(criticalDamageLabel)
    private val attackSpeedCell = addStatRow(attackSpeedLabel)
    private val socketWarningCell = addStatRow(socketWarningLabel)
    private val socketCell = addStatRow(socketTable)
    private val quantityCell = addStatRow(quantityLabel)
    private val levelRequiredCell = addStatRow(levelRequiredLabel)
    private val extraInfoCell = addStatRow(extraInfoLabel)
    private val descriptionCell = addStatRow(descriptionLabel)
    private val renamingTimeCell = addStatRow(renamingTimeLabel)
    private val timeBarCell = addStatRow(timeBar)

    init {
        // Buttons Section
        val buttonTable = Table()
        if (showPositive || showNegative) {
            // The button table spans both header columns and has extra top padding to separate it
            // from the stat rows.
            add(buttonTable).right().bottom().colspan(2).pad(20f, 5f, 5f, 5f)
            if (showPositive) {
                buttonTable.add(positiveButton).padRight(2.5f).minWidth(140f).height(50f)
                bottom()
                // These calls align the whole dialog table, not the buttons. When both buttons are
                // shown, the later right() call clears left, so the right alignment wins.
                left()
            }
            if (showNegative) {
                buttonTable.add(negativeButton).padLeft(2.5f).minWidth(140f).height(50f)
                bottom()
                right()
            }
        }

        // The positive action receives the stored item and then closes the dialog. The negative
        // handler below leaves the dialog open.
        onEnabledClick(positiveButton) {
            if (!positiveButton.isDisabled) {
                item?.let { positiveAction(it) }
                hide()
            }
        }

        onEnabledClick(negativeButton) {
            if (!negativeButton.isDisabled) {
                item?.let { negativeAction(it) }
            }
        }

        // Any click that reaches this dialog-level listener closes the dialog, whether or not a
        // button handled it first.
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                super.clicked(event, x, y)
                hide()
            }
        })
        // Hidden until populate calls showDialog.
        hide()
    }

    // Refills every row from the given item and shows the dialog. disabledSockets goes to the
    // socket table and triggers the weapon socket warning.
    fun populate(item: UniqueItem, width: Float, height: Float, playerLevel: Int, disabledSockets: List<ItemSocketBonus> = emptyList<ItemSocketBonus>()) {
        this.item = item
        setPositiveVisible(false)
        val uiResources = LoadingScreen.uiResources
        nameLabel.color = item.rarityColor()
        nameLabel.setText(item.getName())
        slotLabel.setText(tooltipFormatter.itemTypeName(item.item))
        tierLabel.setText("Tier ${item.item.tier()}")
        rarityLabel.setText(item.item.rarity.toString())
        // For weapons, the attack row shows the reforged ATTACK bonus. When that formats to null,
        // it falls back to the generic item description.
        val attack = if (item.item is Item.Weapon) {
            val result = calculateReforgedItemFieldBonus(item, reforge = item.reforge)
            tooltipFormatter.formatFieldDecimal(result, FieldType.ATTACK)
                ?: tooltipFormatter.describeUniqueItem(item)
        } else {
            tooltipFormatter.describeUniqueItem(item)
        }
        updateLabel(attackCell, attackLabel, attack)
        updateLabel(descriptionCell, descriptionLabel, item.item.description)
        val weapon = item.item as? Item.Weapon
        // For non-weapons, weapon is null, so these rows get whatever the formatter returns for
        // null. A null or blank result collapses the row.
        updateLabel(criticalDamageCell, criticalDamageLabel, tooltipFormatter.formatFieldPercentage(weapon?.criticalDamage, FieldType.CRITICAL_POWER))
        updateLabel(criticalChanceCell, criticalChanceLabel, tooltipFormatter.formatFieldPercentage(weapon?.criticalChance, FieldType.CRITICAL_CHANCE))
        updateLabel(attackSpeedCell, attackSpeedLabel, tooltipFormatter.formatFieldDecimal(weapon?.attackSpeed, FieldType.ATTACK_SPEED))

        // -1 is passed as the default and means no requirement, which removes the row. For
        // example, a requirement of 12 at player level 10 shows in red, and 10 at level 10 shows
        // in white.
        val levelRequired = item.item.levelRequired(-1)
        if (levelRequired != -1) {
            val text = tooltipFormatter.formatLevelRequired(levelRequired)
            val requiredLevelColor = if (levelRequired > playerLevel) {
                uiResources.redColor
            } else {
                uiResources.whiteColor
            }
            levelRequiredLabel.color = requiredLevelColor
            levelRequiredLabel.setText(text)
            levelRequiredCell.setActor(levelRequiredLabel)
        } else {
            levelRequiredCell.clearActor()
        }
        // The warning appears only for hand-slot items that actually have disabled sockets.
        if (disabledSockets.isNotEmpty() && item.item.isHandSlot) {
            socketWarningCell.setActor(socketWarningLabel)
        } else {
            socketWarningCell.clearActor()
        }
        updateSockets(item, disabledSockets)

        updateLabel(quantityCell, quantityLabel, tooltipFormatter.formatQuantity(item.quantity))
        updateLabel(extraInfoCell, extraInfoLabel, tooltipFormatter.formatSellPrice(item.item))
        positiveButton.isVisible = true

        // Both renaming rows appear only when timeRenaming is set. Passing null removes the actor
        // from the cell.
        renamingTimeCell.setActor(if (item.timeRenaming != null) renamingTimeLabel else null)
        timeBarCell.setActor(if (item.timeRenaming != null) timeBar else null)
        if (item.item is game_data.item.Item.Torch) {
            // Only torches feed the bar, and a null time is shown as 0.
            timeBar.setProgress(item.timeRenaming ?: 0f, 10f)
        }
        showDialog(width, height)
    }

    private fun updateSockets(item: UniqueItem, disabledSockets: List<ItemSocketBonus>): Cell<SocketTable> {
        val cell = socketCell
        val bonuses = item.item.itemStatBonuses()
        // Sockets ordered by field type and level, highest first
        val statBonuses = item.sockets.sortedByDescending { it.fieldType.numericValue * 100 + it.level }.toTypedArray()
        // The cell gets padding and a width only when socketTable.update returns true. Otherwise
        // its padding is zeroed and it is emptied.
        return if (socketTable.update(bonuses, statBonuses, item.getEmptySockets(), item.item.tier(), disabledSockets)) {
            cell.padTop(padding)
            cell.setActor(socketTable)
            cell.prefWidth(250f).padLeft(5f).padRight(5f)
        } else {
            cell.padTop(0f).clearActor()
        }
    }

    private fun updateLabel(cell: Cell<Label>, label: Label, text: String?) {
        // Empty rows lose both their actor and their top padding, so they take no vertical space.
        if (text.isNullOrBlank()) {
            cell.padTop(0f).clearActor()
            return
        }

        cell.padTop(padding).setActor(label)
        label.setText(text)
        // Wrapping with a fixed 250 width makes long text break into lines instead of widening the
        // dialog.
        label.setWrap(true)
        cell.width(250f)
    }

    private fun <T : Actor> addStatRow(actor: T): Cell<T> {
        // Each stat spans both columns in its own row. getCell returns the new cell so later calls
        // can set or clear its actor.
        padHorizontal(add(actor).colspan(2).left(), 5f).row()
        return getCell(actor)
    }

    private fun UniqueItem.rarityColor(): Color {
        return LoadingScreen.uiResources.itemRarityColor(item.rarity)
    }

    override fun draw(
        batch: Batch?,
        parentAlpha: Float
    ) {
        super.draw(batch, parentAlpha)
        // timeRenaming is re-read every frame, so the torch bar follows changes made to the item
        // after populate.
        if (item?.item is Item.Torch) {
            timeBar.setProgress(item?.timeRenaming ?: 0f, 10f)
        }
    }

    fun setPositiveEnabled(isPositiveEnabled: Boolean) {
        // Both click handlers check isDisabled, so a disabled button triggers neither action nor
        // hide.
        positiveButton.isDisabled = !isPositiveEnabled
    }

    fun setPositiveTitle(positiveButtonTitle: String) {
        positiveButton.setText(positiveButtonTitle)
    }

    fun setPositiveVisible(isPositiveVisible: Boolean) {
        positiveButton.isVisible = isPositiveVisible
    }

}
