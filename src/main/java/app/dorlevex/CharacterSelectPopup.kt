/*
 * Lists creatures in the selection popup, using CharacterSelectItem rows from a pool in the
 * companion object that every popup instance shares. Each row obtained is refilled and its click
 * is routed to notifySelected. freeRow returns the row to that pool.
 */
package app.dorlevex

import app.character.render.Creature
import com.badlogic.gdx.utils.Pool

class CharacterSelectPopup : SelectionPopup<Creature, CharacterSelectItem>() {
    override fun obtainRow(element: Creature): CharacterSelectItem {
        val item = pool.obtain()
        item.setCreature(element)
        item.onSelected = ::notifySelected
        return item
    }

    override fun freeRow(tableRow: CharacterSelectItem) {
        pool.free(tableRow)
    }

    companion object {
        private val pool = object : Pool<CharacterSelectItem>() {
            override fun newObject(): CharacterSelectItem {
                return CharacterSelectItem()
            }
        }
    }
}
