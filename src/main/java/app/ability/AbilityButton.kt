/*
 * Slot button for one ability that shows its icon and mana cost, arms on click so the highlighter
 * marks valid targets, and casts when a target arrives while armed. toggleTargeting flips the
 * armed state and tells the highlighter and onToggle. castAtPosition and castOnCreature send the
 * ability to the server only when armed and the target type matches, then disarm. The cooldown bar
 * holds the cost and cooldown state behind the mana, cooldown and draw checks.
 */
package app.ability

import app.character.render.Creature
import app.core2.LoadingScreen
import app.network.ServerConnection
import app.render.CreatureManager
import app.rounding.roundFloatToInt
import app.velrilia.SpellTargetHighlighter
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType
import com.obdafen.pionline.common.packets.utility.abilities.components.fromName
import game_data.position.ServerPosition
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.slots.ItemSlot

class AbilityButton(
    abilityName: AbilityName,
    val manaCost: Int,
    clearSelections: () -> Unit
) : ItemSlot<AbilityData>(clearSelections), KoinComponent {

    private val creatureManager by inject<CreatureManager>()

    private val targetHighlighter by inject<SpellTargetHighlighter>()

    var onToggle: (Boolean) -> Unit = {}

    /**
     * Set only when the button becomes armed, so the double-click window is measured from arming,
     * not from every click.
     */
    private var lastClickTime = 0L

    /**
     * Both cast methods send nothing unless this is true.
     */
    var armed = false
        private set

    init {
        setAbility(abilityName)
    }

    fun setAbility(ability: AbilityName) {
        item = fromName(ability)
        itemImage.drawable = LoadingScreen.uiResources.getDrawableOrEmpty(ability.imageName)
        topLabel.setText("${manaCost}MP")
        cooldownBar.setCost(manaCost)
    }

    fun hasEnoughMana() = cooldownBar.isAffordable()

    fun isCooldownActive() = cooldownBar.isActive()

    override fun setHighlighted(highlighted: Boolean) {
        cooldownBar.setHighlight(highlighted)
    }

    fun disarm() {
        armed = false
    }

    private var enabled = true

    fun isEnabled() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
        // Touchable.disabled stops the slot from taking input; the enabled flag itself is only
        // read back by isEnabled.
        touchable = if (value) Touchable.enabled else Touchable.disabled
    }

    /** Redraws the slot after another ability was toggled: only one ability stays armed. */
    fun refresh() {
        disarm()
        setHighlighted(false)
    }

    // a second click within 500 ms casts on the current target
    fun toggleTargeting() {
        // Example: armed at 1000 ms and clicked again at 1300 gives 1500 > 1300, a double click; a
        // click at 1600 is not one, so the button disarms instead.
        val doubleClick = armed && lastClickTime + 500 > System.currentTimeMillis()

        if (doubleClick) {
            val currentTarget = creatureManager.layer.creature.currentTarget
            if (currentTarget != null) {
                // Both casts are tried, but each acts only for its own target type and disarms, so
                // the second then sees armed false and at most one request is sent.
                castOnCreature(currentTarget)

                // The float position is rounded to whole coordinates, which throws on NaN, and the
                // layer comes from the player's position.
                castAtPosition(ServerPosition(roundFloatToInt(currentTarget.position.x), roundFloatToInt(currentTarget.position.y), creatureManager.getPlayerPosition().layer))
            }
            // don't arm if cast
            armed = false
        } else {
            armed = !armed
        }

        if (armed) {
            lastClickTime = System.currentTimeMillis()

            item?.let {
                targetHighlighter.setAbility(it)
            }
        } else {
            targetHighlighter.clearAbility()
        }

        onToggle(armed)
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)

        bottomLabel.setText("${cooldownBar.getRemaining()}")

        // The remaining count is updated every frame but shown only while the cooldown is active.
        if (!cooldownBar.isActive()) {
            bottomLabel.isVisible = false
        } else {
            bottomLabel.isVisible = true
        }
    }

    fun castAtPosition(position: ServerPosition) {
        if (armed) {
            if (item?.target == TargetType.POINT) {
                ServerConnection.instance.useAbility(item!!.name, position, null)

                disarm()

                targetHighlighter.clearAbility()
            }
        }
    }

    fun castOnCreature(creature: Creature) {
        if (armed) {
            if (item!!.target == TargetType.CREATURE) {
                ServerConnection.instance.useAbility(item!!.name, null, creature.databaseId)

                disarm()

                targetHighlighter.clearAbility()
            }
        }
    }

    companion object {
    }
}
