/*
 * Displays a party member's name with small health and mana bars, refreshing the bars from the
 * live creature on every frame. draw looks the creature up by memberId through the CreatureManager
 * before drawing the table, so no caller has to push updates.
 */
package app.hud

import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.render.CreatureManager
import app.widgets.DualColorBar
import app.widgets.ProgressBar2
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table

class PartyMemberCard(
    private val presenter: CreatureManager,
    private val memberId: String,
    private val characterName: String
) : Table() {
    private val nameLabel: Label = LoadingScreen.uiResources.createLabel(characterName)
    private val hpBar: ProgressBar2 = ProgressBar2(Color.BLACK)
    private val mpBar: DualColorBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.manaBarColor)

    override fun draw(batch: Batch, parentAlpha: Float) {
        val creature = presenter.findCreature(memberId)
        // When the member isn't found, the bars keep their last values, which start as the full
        // 1/1 set in init.
        if (creature != null) {
            hpBar.setValues(creature.currentHealth, creature.maxHealth)
            mpBar.setValues(creature.currentMana, creature.maxMana)
        }
        super.draw(batch, parentAlpha)
    }

    fun getMemberId(): String {
        return memberId
    }

    init {
        background = LoadingScreen.uiResources.playerStatusBgDrawable
        hpBar.setValues(1f, 1f)
        mpBar.setValues(1f, 1f)
        // These defaults left-align every cell and give all three rows the same scaled width. pack
        // then sizes the card to fit them.
        defaults().left().width(UiScale.scaleX(130f))
        add(nameLabel).padBottom(UiScale.scaleY(3f))
        row()
        add(hpBar).height(UiScale.scaleY(5f)).padBottom(UiScale.scaleY(2f))
        row()
        add(mpBar).height(UiScale.scaleY(3f)).padBottom(UiScale.scaleY(3f))
        pack()
    }
}
