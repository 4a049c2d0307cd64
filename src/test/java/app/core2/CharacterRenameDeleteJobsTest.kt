/*
 * Takes one account through a bought name change, a rename, a delete and the return to the login
 * screen. After the name change, the existing character is listed as Choose name until it gets a
 * new name through CreateNameDialog. The delete dialog must see the exact, case-matching name
 * before it removes the character and its saved quick slots from the local preferences. Each step
 * waits on text that the step before it produced, so the steps must run in this order.
 */
package app.core2

import app.network.ServerConnection
import charactercreate.CreateNameDialog
import charactercreate.DeleteConfirmDialog
import characterlist.CharacterListEntry
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.premium.PremiumService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import premium.ui.ServiceActivationDialog
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil
import testsupport.LoginSupport
import testsupport.LoginSupport.hasText

/** Renaming and deleting characters, and back to the login screen. */
class CharacterRenameDeleteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }

        /** Clicks the button reading [text] on the card of the character shown as [name]. */
        fun onCard(name: String, text: String) =
            LoginSupport.click(LoginSupport.find<CharacterListEntry>().first { name in LoginSupport.cardTexts(it) }, text)
    }

    @Test
    fun renameAfterANameChangeThenDeleteAndGoToLogin() {
        val standIn = LoginSupport.freshLogin()
        LoginSupport.enterWorld("Oldname")
        // The name change is bought with diamonds; its dialog closes the connection to log in again.
        standIn.setDiamonds("alice", PremiumService.CHANGE_NICKNAME.price)
        onRender { ServerConnection.getInstance().buyServiceItem(PremiumService.CHANGE_NICKNAME.id) }
        waitUntil { LoginSupport.find<ServiceActivationDialog>().isNotEmpty() }
        // Relogin closes the connection, so the login screen must appear before the character list
        // is reached again.
        GameHarness.click(stage(), "Relogin")
        waitUntil { GameHarness.screenName() == "LoginScreen" }

        LoginSupport.toCharacterList()
        // A second character, whose name the rename below tries in lowercase.
        LoginSupport.newCharacter("Taken1")
        waitUntil { hasText("You have 2/5 characters") }

        // After the name change, the old character shows as Choose name, and Play opens the name
        // dialog for it.
        onCard("Choose name", "Play")
        // The lowercase form of Taken1 is refused, so the rename check also ignores case.
        LoginSupport.type<CreateNameDialog>("taken1", "Create")
        waitUntil { hasText("Name taken.") }
        LoginSupport.type<CreateNameDialog>("Newname", "Create")
        waitUntil { hasText("Newname") }
        assertFalse(hasText("Choose name"))

        // Deleting asks for the exact name and clears the character's saved quick slots.
        onRender { Gdx.app.getPreferences("Newname").putString("0", "Item__x").flush() }
        onCard("Newname", "Delete")
        // A lowercase name leaves the dialog open, as the next assertion proves, because it needs
        // the exact case.
        LoginSupport.type<DeleteConfirmDialog>("newname", "[RED]DELETE")
        assertTrue(LoginSupport.find<DeleteConfirmDialog>().single().isVisible)
        LoginSupport.type<DeleteConfirmDialog>("Newname", "[RED]DELETE")
        // Only Taken1 is left once Newname is gone.
        waitUntil { hasText("You have 1/5 characters") }
        assertFalse(hasText("Newname"))
        // Both the settings API and the preferences file on disk are checked, so a slot that was
        // cleared only in memory would still fail.
        assertEquals(emptyMap<Int, Any>(), settings.CharacterSettings("Newname").loadSlots())
        assertFalse(File(System.getProperty("user.home"), ".prefs/Newname").readText().contains("Item__"))

        GameHarness.click(stage(), "Go to login screen")
        waitUntil { GameHarness.screenName() == "LoginScreen" }
    }
}
