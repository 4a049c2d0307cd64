/*
 * Builds the friends panel header: a top row with the friend count and a green online count, and
 * below it a thin white separator spanning both columns. Callers change the text through
 * updateCounts; the initial zero text stays until the first call.
 */
package app.ui.friends

import app.core.fillCell
import app.core.padAll
import app.core2.AppContext
import app.debug.BaseDialog
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table

class FriendsHeader : Table() {

    private val onlineLabel =
        AppContext.uiFactory.createLabel("Online: 0")

    private val friendsLabel =
        AppContext.uiFactory.createLabel("Friends: 0")

    init {

        val separator =
            Image(AppContext.uiFactory.emptyWhiteDrawable)

        onlineLabel.setColor(AppContext.uiFactory.lightGreenColor)

        add(friendsLabel)
            .left()
            .padLeft(20f)
            .padAll()

        add(onlineLabel)
            .growX()
            .left()
            .padLeft(5f)
            .padAll()

        row()

        // The separator is 12 units narrower than the dialog width, and colspan 2 lets it span
        // both label columns.
        add(separator)
            .colspan(2)
            .width(BaseDialog.sizes.width - 12f)
            .fillCell()
            .center()
            .padBottom(1f)
    }

    fun updateCounts(
        online: Int,
        friends: Int,
        total: Int
    ) {
        onlineLabel.setText("Online: $online")
        // For example, friends 3 and total 10 show "Friends: 3/10".
        friendsLabel.setText("Friends: $friends/$total")
    }
}
