/*
 * Builds one character card as a scene2d Table. The constructor adds rows from top to bottom:
 * name, level, an optional stall image, then Play and Delete. It then wires the two buttons to the
 * caller's callbacks. Both callbacks receive the same CharacterListItem the card was built from,
 * so the caller decides what selecting or deleting it means.
 */
package characterlist

import app.core.onEnabledClick
import app.core.padAll
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.components.CharacterListItem

/**
 * Card for one character of the list: name, level and a stall mark when the character has a
 * stall open, with Play and Delete buttons. A character without a name shows "Choose name" and
 * Play passes it on all the same, so the caller can ask for a name.
 */
class CharacterListEntry(
    skin: Skin,
    character: CharacterListItem,
    onSelect: (CharacterListItem) -> Unit,
    onDelete: (CharacterListItem) -> Unit,
) : Table(skin) {
    private val nameLabel = Label(character.name ?: "Choose name", skin)
    private val levelLabel = Label("Level ${character.lvl}", skin)
    private val playButton = TextButton("Play", skin)
    private val deleteButton = TextButton("Delete", skin)

    init {
        // Every cell gets 5 of padding and left alignment unless its own call overrides it, as the
        // stall image does with right().
        defaults().padAll(5f).left()
        background = skin.getDrawable("selection")
        add(nameLabel).growX()
        row()
        add(levelLabel)
        row()
        // Without a store there is no stall row, so the Play row follows the level row directly.
        if (character.containsStore) {
            // expandX lets the cell take the free width, so right() pushes the 30 by 60 stall
            // image to the card's right edge.
            add(Image(skin.getDrawable("stall_2"))).width(30f).height(60f).expandX().right()
            row()
        }
        // expandY with bottom() gives the spare height to this row and sinks Play and Delete to
        // the bottom of a card that is taller than its content.
        add(playButton).growX().expandY().bottom()
        row()
        add(deleteButton).growX()

        playButton.onEnabledClick { onSelect(character) }
        deleteButton.onEnabledClick { onDelete(character) }
    }
}
