/*
 * Shows an ability's level number as a centered label. It is white when the ability is LEARNED or
 * AVAILABLE and grey when it is LOCKED. The when over AbilityState has no else branch, so any new
 * state must be handled here before the code compiles.
 */
package app.skills

import app.core2.LoadingScreen
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState

class SpellLevelStack(level: Int, state: AbilityState) : Stack() {

    private val activeColor = LoadingScreen.uiResources.whiteColor
    private val lockedColor = LoadingScreen.uiResources.greyColor

    private val levelLabel: Label = LoadingScreen.uiResources
        .createLabel(level.toString(), UiFactory.LabelType.SPELLS_LEVEL_LABEL)
        .apply { setAlignment(Align.center) }

    init {
        add(levelLabel)
        val color = when (state) {
            AbilityState.LEARNED,
            AbilityState.AVAILABLE,
            -> activeColor
            AbilityState.LOCKED -> lockedColor
        }
        levelLabel.setColor(color)
    }

}
