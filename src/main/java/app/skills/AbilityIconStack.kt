/*
 * Builds an ability icon for the skill panels: a highlight image at the bottom and the ability's
 * icon stacked above it. The highlight is shown, tinted gold, only while the ability is AVAILABLE.
 * Both drawables come from the shared UI resources, which fall back to an empty drawable when a
 * name is not found.
 */
package app.skills

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState
import ktx.scene2d.actor
import ktx.scene2d.scene2d
import ktx.scene2d.table

class AbilityIconStack(abilityName: AbilityName, abilityState: AbilityState) : Stack() {

    private val highlightColor = LoadingScreen.uiResources.goldColor
    private val iconImage = Image(LoadingScreen.uiResources.getDrawableOrEmpty(abilityName.imageName))
    private val highlightImage = Image(LoadingScreen.uiResources.getDrawableOrEmpty("skill_highlight"))

    init {

        // Added first so the Stack draws it beneath the icon table that is added at the end of
        // init.
        add(highlightImage)

        when (abilityState) {
            AbilityState.LEARNED,
            AbilityState.LOCKED,
            -> highlightImage.isVisible = false
            AbilityState.AVAILABLE -> {
                highlightImage.isVisible = true
                highlightImage.color = highlightColor
            }
        }

        // The icon sits in a padded table on top of the highlight
        scene2d.table {
            actor(iconImage).cell(grow = true, pad = 7f)
        }.let(::add)

    }
    
}
