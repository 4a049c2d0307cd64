/*
 * Drives the running client through character creation: a fresh login reaches the character list,
 * the name dialog gets bad names until each error shows, and then real creations fill the list.
 * Each step acts through the UI, or through a packet sent on the render thread, and then polls
 * with waitUntil for text on the stage. Both tests rely on start() having launched the server and
 * the game once for the class.
 */
package app.core2

import app.network.ServerConnection
import charactercreate.CreateNameDialog
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.obdafen.pionline.common.packets.PacketCreateCharacter
import game_data.npc.utils.Appearance
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import testsupport.GameHarness
import testsupport.GameHarness.actors
import testsupport.GameHarness.onRender
import testsupport.GameHarness.stage
import testsupport.GameHarness.waitUntil
import testsupport.LoginSupport
import testsupport.LoginSupport.hasText

/** Creating characters on the character list against the stand-in game server. */
class CharacterCreateJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            GameHarness.startServer()
            GameHarness.startGame()
        }

        /**
         * Types the name into the CreateNameDialog and presses its Create button. Every name
         * attempt below goes through this.
         */
        fun enterName(name: String) = LoginSupport.type<CreateNameDialog>(name, "Create")

        fun newCharacter(name: String) = LoginSupport.newCharacter(name)
    }

    @Test
    fun nameRulesNameTakenAndListFull() {
        LoginSupport.freshLogin()
        LoginSupport.toCharacterList()
        GameHarness.click(stage(), "New Character")
        GameHarness.click(stage(), "Next")
        // Each pair is a rejected name and the exact error text expected. The lengths 3 and 17 sit
        // just outside the accepted range of 4 to 16, and the underscore is the only character
        // that is not a letter or digit.
        for ((name, error) in listOf(
            "abc" to "Name must be at least 4 characters long.",
            "a".repeat(17) to "Name cannot be longer than 16 characters.",
            "Bad_name" to "Name can contain only letters and numbers.",
        )) {
            enterName(name)
            waitUntil { hasText(error) }
        }
        enterName("Hero1")
        waitUntil { hasText("You have 1/5 characters") }

        // Differs from Hero1 only by case, so the refusal shows that the taken-name check ignores
        // case.
        newCharacter("hero1")
        waitUntil { hasText("Name taken.") }

        // The list fills up; the client then disables New Character, so only a request sent anyway
        // meets the stand-in's own limit.
        val appearance = Appearance.Character("0", 1, 2, 3, 4, 5)
        (2..5).forEach { onRender { ServerConnection.getInstance().sendCreateCharacter(PacketCreateCharacter("Hero$it", appearance)) } }
        // Hero2 to Hero5 plus Hero1 make five characters, the limit shown in the count.
        waitUntil { hasText("You have 5/5 characters") }
        // This is the client's own guard: once the count reaches the limit, the New Character
        // button is disabled.
        assertTrue(LoginSupport.find<TextButton> { it.text.toString() == "New Character" }.single().isDisabled)
        // Sent past the disabled button, so the refusal that appears comes from the server.
        onRender { ServerConnection.getInstance().sendCreateCharacter(PacketCreateCharacter("Hero6", appearance)) }
        waitUntil { hasText("Character list full.") }
    }

    @Test
    fun aNewCharacterAppearsInAFreshList() {
        LoginSupport.freshLogin()
        LoginSupport.toCharacterList()
        // A fresh login starts with no characters, so one creation gives 1 of 5.
        assertTrue(hasText("You have 0/5 characters"))
        newCharacter("Newcomer")
        waitUntil { hasText("You have 1/5 characters") }
        assertTrue(hasText("Newcomer"))
        assertTrue(hasText("Level 1"))
    }
}
