/*
 * Layers a label over the regular slot image, so the experience amount sits centred in the same
 * frame as item rewards, in the experience bar colour. The text is "XP" above the amount from
 * AmountFormatter.formatBigNumber.
 */
package app.ui.quest

import app.core2.LoadingScreen
import app.ui.UiFactory
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.utils.Align
import com.obdafen.pionline.common.utils.AmountFormatter

/** A reward cell showing the experience a quest gives, in the frame of an item slot. */
class ExperienceStack(experience: Long) : Stack() {
    init {
        add(Image(LoadingScreen.uiResources.regularSlotDrawable))
        val label = LoadingScreen.uiResources.createLabel(
            "XP\n${AmountFormatter().formatBigNumber(experience)}",
            UiFactory.LabelType.ITEM_LABEL
        )
        label.setAlignment(Align.center)
        label.color = LoadingScreen.uiResources.experienceBarColor
        add(label)
    }
}
