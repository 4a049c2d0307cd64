/*
 * Reads and writes game-wide options in the "GameSettings" preferences file, and each getter reads
 * straight from storage with a default. The chat and D-pad setters first notify a replaceable
 * listener, then write and flush through withPreferences. The inverted chatDisabled and
 * dpadDisabled properties go through the same setters.
 */
package settings

import app.ui.settings.VisibilitySetting
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences

class GameSettings {

    private val prefsName = "GameSettings"
    private val preferencesHolder: Lazy<Preferences> = lazy { Gdx.app.getPreferences(prefsName) }
    private val preferences: Preferences
        get() = this.preferencesHolder.value
    /**
     * Every write is flushed at once, so each change persists on its own.
     */
    private fun withPreferences(block: Preferences.() -> Unit) {
        preferences.block(); preferences.flush()
    }

    private val partyInvitesKey = "DisablePartyInvites"
    private val chatKey = "DisableChat"
    private val friendInvitesKey = "DisableFriendInvites"
    private val dpadKey = "DPadEnabled"
    private val dismissedMessageKey = "DismissedMessage"

    val isDPadEnabled: Boolean
        get() = preferences.getBoolean(dpadKey, true)

    val isChatDisabled: Boolean
        get() = preferences.getBoolean(chatKey, false)

    val partyInvites: VisibilitySetting
        get() = VisibilitySetting.valueOf(preferences.getString(partyInvitesKey, VisibilitySetting.OFF.toString()))

    val friendInvites: VisibilitySetting
        get() = VisibilitySetting.valueOf(preferences.getString(friendInvitesKey, VisibilitySetting.OFF.toString()))

    val dismissedMessage: String?
        get() = preferences.getString(dismissedMessageKey, null)

    fun setDPadEnabled(enabled: Boolean) {
        // The listener hears the new value before it is stored, so a getter called from inside it
        // still returns the old value.
        dpadListener.invoke(enabled)
        withPreferences { putBoolean(dpadKey, enabled) }
    }

    fun setChatDisabled(disabled: Boolean) {
        chatListener.invoke(disabled)
        withPreferences { putBoolean(chatKey, disabled) }
    }

    fun setDismissedMessage(message: String) {
        withPreferences { putString(dismissedMessageKey, message) }
    }

    fun setPartyInvites(disable: VisibilitySetting) {
        withPreferences { putString(partyInvitesKey, disable.toString()) }
    }

    fun setFriendInvites(disable: VisibilitySetting) {
        withPreferences { putString(friendInvitesKey, disable.toString()) }
    }

    /**
     * The default does nothing, so the setters can call a listener before any has been registered.
     */
    private object DefaultChatListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

    private object DefaultDPadListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }

    private var dpadListener: (Boolean) -> Unit = DefaultDPadListener
    private var chatListener: (Boolean) -> Unit = DefaultChatListener

    /**
     * The settings panel's names: "D-pad disabled" is the inverse of isDPadEnabled.
     */
    val partyInviteFilter get() = partyInvites

    var chatDisabled: Boolean
        get() = isChatDisabled
        /**
         * Renamed on the JVM because the default setter name would clash with the setChatDisabled
         * function.
         */
        @JvmName("changeChatDisabled") set(value) = setChatDisabled(value)

    var dpadDisabled: Boolean
        get() = !isDPadEnabled
        set(value) = setDPadEnabled(!value)

    fun setDPadListener(listener: (Boolean) -> Unit) {
        dpadListener = listener
    }

    fun setChatListener(listener: (Boolean) -> Unit) {
        chatListener = listener
    }

}
