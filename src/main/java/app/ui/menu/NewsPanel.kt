/*
 * Wraps one label in a full-screen table that pins it to the top left, and setText replaces the
 * label's text.
 */
package app.ui.menu

import app.core2.LoadingScreen
import app.pelrito.UiScale
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align

/**
 * Shows the news text the login server sends, at the top left of the screen; it never takes input.
 */
class NewsPanel : Table() {
    private val newsLabel = LoadingScreen.uiResources.createLabel("").apply {
        setWrap(true)
        setAlignment(Align.topLeft)
    }

    init {
        setFillParent(true)
        // Touches pass through to the widgets underneath.
        touchable = Touchable.disabled
        // The label is 400 design units wide after scaling, so a 2400x1080 window gives 500, and
        // the text wraps at that width.
        add(newsLabel).width(UiScale.horizontal(400f)).pad(UiScale.vertical(20f)).expand().top().left()
    }

    fun setText(text: String) {
        newsLabel.setText(text)
    }
}
