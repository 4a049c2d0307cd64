/*
 * Builds the character selection table on the given stage from a PacketCharacterList: a count
 * label, a scroll pane of entries, and buttons for the login screen and for a new character.
 * Creating a character goes from confirmDialog, which yields a packet, to createDialog, which
 * supplies the name; then a copy of the packet is sent to the server. Every server request shows
 * the loading spinner. The spinner stays up until processPendingPackets rebuilds the list, or
 * until one of the show…Error methods reopens a dialog with a message. Listener callbacks use safe
 * calls, so they are skipped until the setters run.
 */
package charactercreate

import app.core.addActorCentered
import app.core.fadeInActor
import app.core.fadeOutAndHide
import app.core.onEnabledClick
import app.core.sizeButtonCell
import app.core2.LoadingScreen
import app.pelrito.getHeight
import app.pelrito.getWidth
import app.hud.CharacterCreateWindow
import app.hud.LoadingSpinner
import app.network.ServerConnection
import app.ui.UiFactory
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.components.CharacterListItem
import com.obdafen.pionline.common.packets.PacketCharacterList
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import com.obdafen.pionline.common.utils.logging.logDebug
import settings.CharacterSettings
import characterlist.CharacterListEntry
import characterlist.CharacterListListener
import characterlist.CharacterSelectListener
import kotlin.comparisons.compareValues

public class CharacterSelectScreen(
		stage: Stage,
		packetCharacterList: PacketCharacterList
) {
	/**
	 * The same text serves for a taken name at creation and for a failed rename.
	 */
	private val title = "Name taken."
	private val characterTable = Table(LoadingScreen.uiResources.skin)
	private var characterList = Table(LoadingScreen.uiResources.skin)
	private val characterItems : ArrayList<CharacterListEntry> = ArrayList()
	
	private val newButton: TextButton = LoadingScreen.uiResources.createTextButton("New Character")
	private val loginButton: TextButton = LoadingScreen.uiResources.createTextButton("Go to login screen")
	private val confirmDialog = CharacterCreateWindow()
	
	private val createDialog: TextInputDialog = CreateNameDialog()
	private val renameDialog: CreateNameDialog = CreateNameDialog()
	private var listener: CharacterListListener? = null
	private var selectListener: CharacterSelectListener? = null
	
	private val loadingPanel = LoadingSpinner()
	
	/**
	 * Takes the id and then the name from DeleteConfirmDialog, requests deletion, calls clearSlots
	 * on that name's CharacterSettings, and shows the spinner until the next list arrives.
	 */
	private val deleteDialog = DeleteConfirmDialog { characterId: String?, name: String? ->
		ServerConnection.getInstance().run {
			deleteCharacter(characterId)
		}
		name?.let { CharacterSettings(it).clearSlots() }
		fadeInActor(loadingPanel)
	}
	
	/**
	 * Holds the template from confirmDialog until createDialog supplies the name.
	 */
	private var pendingPacket: PacketCreateCharacter? = null
	/**
	 * Set by both the select and delete callbacks; the rename callback reads its id.
	 */
	private var selectedItem: CharacterListItem? = null
	
	/**
	 * True disables the new button and blocks its touches; the login button is never affected.
	 */
	private fun setButtonsEnabled(disabled: Boolean)
	{
		newButton.isDisabled = disabled
		newButton.touchable = if (disabled) Touchable.disabled else Touchable.enabled
	}
	
	private fun initButtons() {
		newButton.onEnabledClick {
			fadeInActor(confirmDialog)
		}
		
		loginButton.onEnabledClick {
				listener?.onLoginScreen()
		}
		// Two cells, each 295 wide plus 5 of padding, add up to the 600 width of the scroll pane
		// above them.
		characterTable.add(loginButton)
				.width(getWidth(295f))
				.padRight(getWidth(5f))
				.height(getHeight(70f))
		characterTable.add(newButton)
				.width(getWidth(295f))
				.padLeft(getWidth(5f))
				.height(getHeight(70f))
	}
	
	private fun createList() {
		val scroll = ScrollPane(characterList)
		// Arguments are x then y, so the pane scrolls horizontally only, matching entries added to
		// one row.
		scroll.setScrollingDisabled(false, true)
		
		characterTable.add(scroll)
				.width(getWidth(600f))
				.colspan(2)
				.row()
	}
	
	/**
	 * Declared before the init block, so it already exists there; throws if characters is null.
	 * With 3 characters and a maximum of 5 it reads "You have 3/5 characters".
	 */
	private val countLabel: Label = LoadingScreen.uiResources.createLabel(
			String.format("You have %d/%d characters", packetCharacterList.characters!!.size, packetCharacterList.maxCharacters),
			UiFactory.LabelType.BIG)
	
	init {
		characterTable.setFillParent(true)
		stage.addActor(characterTable)
		characterTable.add(countLabel).left().padBottom(getHeight(10f)).colspan(2).row()
		
		createList()
		initButtons()
		
		// The first build goes through the same path as later refreshes.
		processPendingPackets(packetCharacterList)
		
		// Stores the packet for the name step and gives the name field keyboard focus.
		confirmDialog.onNext = { packet ->
			fadeOutAndHide(confirmDialog)
			fadeInActor(createDialog)
			pendingPacket = packet
			stage.setKeyboardFocus(createDialog.textInput)
			Gdx.input.setOnscreenKeyboardVisible(true)
		}
		
		addActorCentered(stage, createDialog, true)
		addActorCentered(stage, confirmDialog, true)
		stage.addActor(loadingPanel)
		// Going back from the name dialog returns to confirmDialog.
		createDialog.confirmAction = {
			fadeOutAndHide(createDialog)
			fadeInActor(confirmDialog)
		}
		
		// If no packet is pending, nothing is sent, but the spinner still shows.
		createDialog.textCallback = { name ->
			val character = pendingPacket
			if (character != null) {
				ServerConnection.getInstance().run {
					sendCreateCharacter(character.copy(name = name))
				}
			}
			fadeInActor(loadingPanel)
		}
		
		renameDialog.textCallback = { name ->
			ServerConnection.getInstance().run {
				// Throws if nothing is selected; onSelect sets selectedItem before it opens this
				// dialog.
				val characterId = selectedItem?.id!!
				sendPickCharacterName(name, characterId)
			}
			fadeInActor(loadingPanel)
		}
		renameDialog.confirmAction = {
			fadeOutAndHide(renameDialog)
		}
		
		addActorCentered(stage, deleteDialog, true)
		addActorCentered(stage, renameDialog, true)
	}
	
	fun hideCreateDialogs() {
		fadeOutAndHide(confirmDialog)
		fadeOutAndHide(createDialog)
	}
	
	fun showNameTaken() {
		fadeInActor(createDialog)
		fadeOutAndHide(loadingPanel)
		createDialog.showError(title)
	}
	
	fun showListFull() {
		fadeInActor(createDialog)
		fadeOutAndHide(loadingPanel)
		createDialog.showError("Character list full.")
	}
	
	fun showRenameError() {
		fadeInActor(renameDialog)
		renameDialog.showError(title)
		fadeOutAndHide(loadingPanel)
	}
	
	fun setCharacterListListener(listener: CharacterListListener) {
		this.listener = listener
	}
	
	fun setCharacterSelectListener(listener: CharacterSelectListener) {
		selectListener = listener
	}

	/**
	 * Clears the old rows first, so each list replaces rather than extends the display.
	 */
	fun processPendingPackets(packetCharacterList: PacketCharacterList) {
		fadeOutAndHide(loadingPanel)
		fadeOutAndHide(renameDialog)
		
		characterList.clearChildren()
		
		countLabel.setText(String.format("You have %d/%d characters", packetCharacterList.characters!!.size, packetCharacterList.maxCharacters))
	
		// Most recent first: timeLastOnline 200 comes before 100.
		val sorted = packetCharacterList.characters.sortedWith(CharacterTimeComparator())
		val characterListEntries = sorted.map { character ->
			CharacterListEntry(LoadingScreen.uiResources.skin, character, onSelect = { item ->
				selectedItem = item
				if(item.name == null) {
					fadeInActor(renameDialog)
				} else {
					selectListener?.onCharacterSelected(item.id)
				}
			}, onDelete = { item ->
				selectedItem = item
				deleteDialog.setDeleteTarget(item.name, item.id)
			})
		}
		
			characterListEntries.forEach {
				characterItems.add(it)
				val cell = characterList.add(it).height(getHeight(250f))
				sizeButtonCell(cell)
			}
			
			val length = packetCharacterList.characters.size
			val maxCharacters = packetCharacterList.maxCharacters
			logDebug(this, "processPendingPackets", "length: $length max: $maxCharacters")
			// a full list disables the new character button
			setButtonsEnabled(length >= maxCharacters)
	}
	
	class CharacterTimeComparator : Comparator<CharacterListItem> {
		override fun compare(first: CharacterListItem, second: CharacterListItem): Int {
			// Most recently online first
			return compareValues(second.timeLastOnline, first.timeLastOnline)
		}
		
	}
}
