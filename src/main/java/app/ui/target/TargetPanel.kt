/*
 * Draws a floating label stack for a creature, from top to bottom: a fading chat bubble, an
 * optional quest icon, a title, a name and a health bar. updateLayout is expected to run every
 * frame. It advances the name's blink by the frame delta, shows the name, title and bar only while
 * hovered and while their flags allow, and centres the panel on the screen point. The blink state,
 * visibility flags and quest-icon cell are shared between the setters and updateLayout. resetPanel
 * detaches the panel and clears its title, blinking and quest icon for reuse.
 */
package app.ui.target

import app.core2.LoadingScreen
import app.ui.UiFactory
import app.ui.widgets.ProgressBar2
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.utility.CreatureType
import com.obdafen.pionline.common.packets.utility.quests.QuestState
import com.obdafen.pionline.common.utils.pvp.PvPState

class TargetPanel : Table() {
    private val barWidth = 35f

    private val nameLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.NAME)
    private val titleLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.TITLE)
    private val healthBar = ProgressBar2(LoadingScreen.uiResources.blackColor)
    private val chatLabel = LoadingScreen.uiResources.createLabel("", UiFactory.LabelType.CHAT)

    private val normalColor = LoadingScreen.uiResources.getPvpStateColor(PvPState.NONE)
    private var alternateColor = LoadingScreen.uiResources.getPvpStateColor(PvPState.NONE)
    private val iconImage = Image(LoadingScreen.uiResources.getDefaultQuestDrawable())
    private val iconCell: Cell<Image>

    // --- Blinking management ---
    private var blinkState = true
    private val blinkInterval = 0.5f
    private var blinkTimer = 0f

    // --- Visibility flags ---
    private var barEnabled = true
    private var nameVisible = true
    private var blinking = true
    private var titleVisible = false


    init {
        chatLabel.apply {
            // The chat label starts fully transparent, so it appears only through the fades in
            // showChatMessage.
            color.a = 0f
        }
        titleLabel.apply {
            setColor(Color.LIGHT_GRAY)
        }

        add(chatLabel).row()

        add(iconImage).row()
        // The cell is kept so the icon can be collapsed to zero size and restored without changing
        // the row order.
        iconCell = getCell(iconImage)
        add(titleLabel).row()
        add(nameLabel).row()
        add(healthBar).size(barWidth, 6f)

        hideQuestIcon()
    }


    fun showChatMessage(message: String) {
        chatLabel.setText(message)
        // Clearing first restarts the timeline for each new message: a 0.15 s fade in, a 3 s hold
        // and a 1 s fade out, 4.15 s in total.
        chatLabel.clearActions()
        chatLabel.addAction(
            Actions.sequence(
                Actions.fadeIn(0.15f),
                Actions.delay(3f),
                Actions.fadeOut(1f)
            )
        )
    }

    fun attachTo(stage: Group) {
        stage.addActor(this)
    }

    // ---------- Health bar ----------
    fun disableHealthBar() {
        barEnabled = false
    }

    override fun invalidate() {
        // Packing before invalidating sizes the panel to its content, so the width that
        // updateLayout centres on follows text changes.
        pack()
        super.invalidate()
    }

    fun setHealthBarEnabled(value: Boolean) {
        barEnabled = value
        // Unlike disableHealthBar, this toggles the name and title visibility together with the
        // bar.
        nameVisible = value
        titleVisible = value
    }

    fun resetPanel() {
        // resetPanel leaves barEnabled and nameVisible unchanged and sets the name colour back to
        // white.
        remove()
        titleVisible = false
        blinking = false
        blinkTimer = 0f
        nameLabel.setColor(Color.WHITE)
        titleLabel.setText("")
        hideQuestIcon()
    }

    fun setNameText(characterName: String) {
        nameLabel.setText(characterName)
        nameLabel.pack()
        invalidate()
    }

    fun updatePvpState(pvpState: PvPState) {
        // Only FLAGGED_ENDING makes the name blink, switching between the NONE colour and this
        // state's colour.
        applyNameColor(LoadingScreen.uiResources.getPvpStateColor(pvpState), pvpState == PvPState.FLAGGED_ENDING)
    }

    fun setTitleText(titleText: String) {
        titleLabel.setText(titleText)
        titleLabel.pack()
        invalidate()
        titleVisible = true
    }

    fun applyCreatureColor(creatureType: CreatureType) {
        titleLabel.setColor(
            when (creatureType) {
                CreatureType.NPC, CreatureType.Monster -> Color.LIGHT_GRAY
                // Players get a fixed RGBA colour with full alpha; the other types use built-in
                // colours.
                CreatureType.Player -> Color(0.078431375f, 0.5647059f, 0.9490196f, 1f)
                CreatureType.Boss -> Color.ORANGE
            }
        )
    }

    private fun applyNameColor(color: Color, blinking: Boolean) {
        this.blinking = blinking
        // While blinking, only the alternate colour is stored, and updateLayout applies it on its
        // next toggle.
        if (!blinking) {
            nameLabel.setColor(color)
        } else {
            alternateColor = color
        }
    }

    fun updateLayout(screenX: Float, screenY: Float, panelX: Float, panelY: Float, isHovered: Boolean) {
        if (blinking) {
            blinkTimer += Gdx.graphics.deltaTime
            // At 60 fps the delta is about 0.0167 s, so the timer passes 0.5 after about 30 frames
            // and the colour swaps, roughly twice a second. Resetting the timer to 0 discards the
            // overshoot.
            if (blinkTimer >= blinkInterval) {
                blinkTimer = 0f
                blinkState = !blinkState
                nameLabel.setColor(if (blinkState) normalColor else alternateColor)
            }
        }

        nameLabel.isVisible = isHovered && nameVisible
        titleLabel.isVisible = isHovered && titleVisible
        healthBar.isVisible = isHovered && barEnabled
        healthBar.setOffset(panelX, panelY)
        // The panel is centred horizontally and its bottom sits at screenY. For example, with
        // width 80 and screenX 400, x becomes 360.
        setPosition(
            screenX - width / 2,
            screenY
        )
    }

    fun updateQuestIcon(questState: QuestState?) {
        // Only AVAILABLE and READY_TO_TURN_IN show the icon, each with its own drawable; every
        // other state and null hide it.
        when (questState) {
            QuestState.AVAILABLE -> {
                showQuestIcon()
                iconImage.drawable = LoadingScreen.uiResources.getMark2Drawable()
            }

            QuestState.READY_TO_TURN_IN -> {
                showQuestIcon()
                iconImage.drawable = LoadingScreen.uiResources.getMark3Drawable()
            }

            QuestState.IN_PROGRESS, QuestState.NONE, QuestState.COMPLETED, null -> {
                hideQuestIcon()
            }
        }
    }

    private fun hideQuestIcon() {
        // Removing the actor and zeroing the cell makes the icon row take no space, and
        // invalidateHierarchy makes parents lay out again.
        iconCell.clearActor()
        iconCell.width(0f)
        iconCell.height(0f)
        invalidateHierarchy()
    }

    private fun showQuestIcon() {
        iconCell.setActor(iconImage)
        // A shown icon is fixed at 40 by 40 regardless of the drawable's own size.
        iconCell.width(40f)
        iconCell.height(40f)
        invalidateHierarchy()
    }
}
