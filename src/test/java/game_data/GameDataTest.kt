/*
 * Checks the game data registries against fixed counts and sample entries. getAllItems must return
 * the same map as allItems, keyed by each item's own id. getAllMonsters is checked by sample
 * stats, boss count and respawn time. DataParser is constructed with System.out redirected into a
 * buffer. Its output must be exactly two JSON arrays, monsters then items, whose sizes match the
 * registries.
 */
package game_data

import game_data.item.FireStick
import game_data.item.Item
import game_data.item.utils.allItems
import game_data.item.utils.getAllItems
import game_data.json.DataParser
import game_data.npc.utils.getAllMonsters
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GameDataTest {

    @Test
    fun itemRegistryHoldsEveryItemUnderItsId() {
        val items = getAllItems()
        assertEquals(278, items.size)
        assertSame(items, allItems)
        items.forEach { (id, item) -> assertEquals(id, item.id) }
        assertSame(FireStick.Rare, items[FireStick.Rare.id])
        assertSame(Item.Gold, items[Item.Gold.id])
    }

    @Test
    fun monsterRegistryHoldsTheStatsOfEachFile() {
        val monsters = getAllMonsters()
        assertEquals(89, monsters.size)
        assertEquals(18, monsters.values.count { it.isBoss })
        // One monster per way of writing its file: id, level, experience, health, defence, damage
        fun stats(id: String) = monsters.getValue(id).run { listOf(level, experience, health, defence, damage) }
        assertEquals(listOf(93, 1168, 808, 528, 308), stats("naga"))
        assertEquals(listOf(39, 276, 339, 161, 133), stats("aligator"))
        assertEquals(stats("naga"), stats("cyclope_axeman"))
        assertEquals(listOf(45, 346, 387, 196, 151), stats("goblin"))
        assertEquals(listOf(25, 7300, 5448, 253, 130), stats("gorgon"))
        assertEquals(listOf(34, 226, 300, 140, 119), stats("slime"))
        assertEquals(stats("naga"), stats("water_elemental"))
        assertEquals(4.5f, monsters.getValue("water_elemental").range)
        assertTrue(monsters.getValue("gorgon").isBoss)
        assertEquals(7200, monsters.getValue("gorgon").respawnTimeSec)
    }

    @Test
    fun dataParserPrintsMonstersAndItemsAsJson() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // The stream autoflushes, and System.out is restored in finally so a throwing constructor
        // cannot leave later tests writing into the buffer.
        System.setOut(PrintStream(out, true))
        try {
            DataParser()
        } finally {
            System.setOut(console)
        }
        // trim drops the trailing newline so lines() yields exactly the two printed lines.
        val lines = out.toString().trim().lines()
        assertEquals(2, lines.size)
        assertEquals(89, Json.parseToJsonElement(lines[0]).jsonArray.size)
        assertEquals(278, Json.parseToJsonElement(lines[1]).jsonArray.size)
    }
}
