/*
 * Stores up to five ability-bar slots per character in a libGDX Preferences file named after the
 * character. Slots are keyed "0" to "4", and each value is a type name, two underscores and an
 * item id. The file is opened lazily on first access.
 */
package settings

import app.ability.cast.AbilityCellBar
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.obdafen.pionline.common.packets.UniqueItem

class CharacterSettings(characterName: String) {

	private val preferencesHolder: Lazy<Preferences> = lazy { Gdx.app.getPreferences(characterName) }

	private val preferences: Preferences
		get() = preferencesHolder.value

	fun loadSlots(): Map<Int, SettingEntry> {
		val result = mutableMapOf<Int, SettingEntry>()

		(0 until 5).forEach { index ->
			val setting = preferences.getString(index.toString(), "")
			// Empty or malformed values are skipped, which leaves that index out of the map; an
			// unknown type name throws.
			if(setting.contains("__")) {
				val (type, data) = setting.split("__")
				result[index] = when(type){
					"Item" -> ItemSetting(data)
					else -> error("Unable to process setting: $setting")
				}
			}
		}
		return result
	}

	fun clearSlots(){
		preferences.clear()
		preferences.flush()
	}

    fun saveSlots(slots: List<AbilityCellBar>) {
		slots.map { slot ->
			when (val item = slot.cell.item) {
				is UniqueItem -> ItemSetting(item.uniqueId)
				null -> null
				else -> error("Setting for ${slot.cell.item} is not supported")
			}
		}.forEachIndexed { index, setting ->
			preferences.putString(index.toString(), setting?.let { "${it.typeName}__${it.itemId}" } ?: "")
		}
		preferences.flush()
	}

	private companion object

}
