/*
 * A clickable row that shows a creature's name and a two-color health bar. setCreature stores the
 * creature and fills both widgets, and a click hands the stored creature to onSelected. A click
 * before any setCreature call does nothing, because the stored creature is still null.
 */
package app.dorlevex

import app.character.render.Creature
import app.core.onClick
import app.core.padHorizontal
import app.core2.LoadingScreen
import app.pelrito.UiScale
import app.ui.DualColorBar
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Table

class CharacterSelectItem : Table() {
    var onSelected: (Creature) -> Unit = {}
    private val nameLabel = LoadingScreen.uiResources.createLabel("")
    private val healthBar = DualColorBar(Color.BLACK, LoadingScreen.uiResources.lightGreenColor)
    private var creature: Creature? = null

    init {
        background = LoadingScreen.uiResources.playerStatusBgDrawable
        // The name cell is fixed at 130 wide and left-aligned, so long names are cut off with an
        // ellipsis.
        add(nameLabel).padTop(10f).padHorizontal(10f).width(130f).left().apply {
            nameLabel.setEllipsis(true)
        }
        row()
        add(healthBar).padBottom(10f).padHorizontal(10f).padTop(5f).width(130f).height(UiScale.scaleHeight(10f)).growX()
        touchable = Touchable.enabled
        onClick {
            // onSelected is read at click time, so reassigning it later, as the popup does on each
            // reuse, takes effect at once.
            creature?.let(onSelected)
        }
    }

    fun setCreature(creature: Creature) {
        this.creature = creature
        nameLabel.setText(creature.name)
        healthBar.setValues(creature.currentHealth, creature.maxHealth)
    }
}
