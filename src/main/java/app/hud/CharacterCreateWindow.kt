/*
 * Builds a hidden, non-movable window where a new character's appearance is edited and then sent
 * as a creation packet. The init block lays out a preview table above a Back/Next button row,
 * wires both buttons and packs the window to fit that content. Next reads the editor's current
 * outfit and colors, packs them into a PacketCreateCharacter and hands it to onNext, which the
 * owner assigns. Back only fades the window out.
 */
package app.hud

import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core2.LoadingScreen
import app.debug.AppearanceEditor
import app.ui.UiFactory
import app.pelrito.UiScale
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Window
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import game_data.npc.utils.Appearance

class CharacterCreateWindow : Window("", LoadingScreen.uiResources.skin, UiFactory.IconType.DEFAULT.styleName) {

	private val backButton = LoadingScreen.uiResources.createTextButton("Back")
	private val nextButton = LoadingScreen.uiResources.createTextButton("Next")
	/**
	 * Starting appearance for the editor, taken from fixed entries of the shared skin and color
	 * palettes, each converted to an RGBA8888 int.
	 */
	private val appearancePreview = AppearanceEditor(
			Appearance.Character("0", Color.rgba8888(LoadingScreen.uiResources.characterColors.skinColors[1]), Color.rgba8888(LoadingScreen.uiResources.characterColors.colors[4]), Color.rgba8888(LoadingScreen.uiResources.characterColors.colors[3]), Color.rgba8888(LoadingScreen.uiResources.characterColors.colors[5]), Color.rgba8888(LoadingScreen.uiResources.characterColors.colors[2]))
	)
	/**
	 * Receives the creation packet on Next. The default handler ignores it, so a caller must
	 * replace it for Next to have any effect.
	 */
	var onNext:((PacketCreateCharacter)->Unit) = DefaultNextHandler

	init {
		isMovable = false
		isVisible = false

		add(buildPreviewTable()).expand().center()
		row()
		add(buildButtonRow())

		onEnabledClick(backButton) {
			fadeOutAndHide(this)
		}

		onEnabledClick(nextButton) {
			// Colors are converted back to RGBA8888 ints and the outfit index to a string, the
			// same form used to seed the preview.
			onNext(PacketCreateCharacter(null, Appearance.Character(appearancePreview.outfitIndex.toString(),
					Color.rgba8888(appearancePreview.preview.appearance.skinColor),
					Color.rgba8888(appearancePreview.preview.appearance.hairColor),
					Color.rgba8888(appearancePreview.preview.appearance.shirtColor),
					Color.rgba8888(appearancePreview.preview.appearance.pantsColor),
					Color.rgba8888(appearancePreview.preview.appearance.shoesColor),
			)))
		}

		pack()
	}

	private fun buildPreviewTable(): Table {
		return Table().apply {
			center()
			add(LoadingScreen.uiResources.createLabel("New Character Creation", UiFactory.LabelType.BIG)).top().padBottom(UiScale.scaleY(40f)).colspan(2)
			row()

			add(appearancePreview).expandX().left().top()
		}
	}

	private fun buildButtonRow(): Table {
		return Table().apply {
			defaults().pad(UiScale.scaleY(2f), UiScale.scaleX(2f), UiScale.scaleY(2f), UiScale.scaleX(2f)).height(UiScale.scaleY(50f)).width(UiScale.scaleX(150f))
			add(backButton)
			add(nextButton)
		}
	}

	private object DefaultNextHandler : (PacketCreateCharacter) -> Unit {
		override fun invoke(it: PacketCreateCharacter) {

		}
	}
}
