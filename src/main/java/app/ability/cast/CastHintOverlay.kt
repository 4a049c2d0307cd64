/*
 * A table with two stacked labels tells the player how to pick a cast target. It starts hidden.
 * showFor swaps in the creature or position prompt based on the ability's target type, then fades
 * in, and hide fades it out.
 */
package app.ability.cast

import app.core.fadeIn
import app.core.fadeOut
import app.core2.LoadingScreen
import app.ui.UiFactory.LabelType
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityData
import com.obdafen.pionline.common.packets.utility.abilities.components.TargetType

class CastHintOverlay : Table() {

    private val creatureHint = "Select cast creature."
    private val positionHint = "Select cast position."
    private val doubleTapHint = "Double tap to cast on current target."

    private val positionLabel: Label = LoadingScreen.uiResources.createLabel(positionHint, LabelType.BIG)
    private val doubleTapLabel: Label = LoadingScreen.uiResources.createLabel(doubleTapHint)

    init {
        add(positionLabel)
        row()
        add(doubleTapLabel)
        // It is packed once here, so its size fits the longer position hint set at construction.
        pack()
        isVisible = false
    }

    fun showFor(abilityData: AbilityData) {
        // Every target type other than CREATURE gets the position prompt.
        positionLabel.setText(if (abilityData.target == TargetType.CREATURE) creatureHint else positionHint)
        fadeIn(this)
    }

    fun hide() {
        fadeOut(this)
    }
}
