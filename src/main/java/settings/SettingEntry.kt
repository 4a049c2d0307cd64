/*
 * Sealed base type for the slot entries that CharacterSettings saves and loads.
 */
package settings

sealed class SettingEntry {

    companion object

}
