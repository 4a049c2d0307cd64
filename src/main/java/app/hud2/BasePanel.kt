/*
 * Abstract scene2d Table whose refresh hook does nothing unless a subclass overrides it.
 */
package app.hud2

import com.badlogic.gdx.scenes.scene2d.ui.Table

abstract class BasePanel() : Table() {
    open fun refresh() {}
}
