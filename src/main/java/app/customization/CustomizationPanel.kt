/*
 * Lays out the editor above a right-aligned save button. A click reads the edited outfit index and
 * preview colours and sends them as one UpdateCharacterSkin, without changing the panel itself.
 */
package app.customization

import app.core.onEnabledClick
import app.core2.LoadingScreen
import app.debug.AppearanceEditor
import app.hud2.BasePanel
import app.network.ServerConnection
import com.badlogic.gdx.graphics.Color
import com.obdafen.pionline.common.packets.UpdateCharacterSkin
import game_data.npc.utils.Appearance

/**
 * The customization tab: the appearance editor on the player's current look, and a Save button
 * that sends the new look to the server (which answers with CharacterUpdatedSkin).
 */
class CustomizationPanel(playerAppearance: Appearance.Character) : BasePanel() {
    private val editor = AppearanceEditor(playerAppearance)
    private val saveButton = LoadingScreen.uiResources.createTextButton("Save")

    init {
        // The outfit is stored as the appearance name. A name that is not a number, such as "abc",
        // starts the editor at outfit 0, while "3" starts it at 3.
        editor.outfitIndex = playerAppearance.name.toIntOrNull() ?: 0
        add(editor).expand().top().left().row()
        // 140 by 40 unscaled, unlike the sizes that go through UiScale.
        add(saveButton).width(140f).height(40f).right().pad(5f)
        saveButton.onEnabledClick {
            // The same layout as a new character: outfit index as the name, colours as RGBA8888.
            val colors = editor.preview.appearance
            ServerConnection.instance.sendCharacterSkin(UpdateCharacterSkin(Appearance.Character(
                editor.outfitIndex.toString(),
                Color.rgba8888(colors.skinColor),
                Color.rgba8888(colors.hairColor),
                Color.rgba8888(colors.shirtColor),
                Color.rgba8888(colors.pantsColor),
                Color.rgba8888(colors.shoesColor),
            )))
        }
    }
}
