/*
 * Lays out a two-cell row: a left-aligned title, then the caller's value label centered on the
 * `playerStatusBgDrawable` background. The caller keeps the value label and changes its text
 * later.
 */
package ui.stats

import app.core2.LoadingScreen
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import app.pelrito.UiScale

class InfoRow(title: String, value: Label) : Table() {

    private val titleLabel: Label
    private val background: Drawable

    init {
        titleLabel = LoadingScreen.uiResources.createLabel(text = title)
        background = LoadingScreen.uiResources.playerStatusBgDrawable

        // These defaults apply to both cells added below, spacing this row from its neighbours.
        defaults().padBottom(5f).padRight(10f)

        run {
            val row: Table = Table()
            titleLabel.setAlignment(Align.left)
            // The minimum width keeps the value boxes lined up when several `InfoRow`s are
            // stacked.
            row.add(titleLabel).pad(2f).minWidth(UiScale.scaleX(45f))
            add(row)
        }
        run {
            val row: Table = Table().background(background)
            value.setAlignment(Align.center)
            // The minimum width stops the background box from shrinking around short values.
            row.add(value).pad(4f, 5f, 2f, 5f).minWidth(UiScale.scaleX(80f))
            add(row)
        }
    }

}
