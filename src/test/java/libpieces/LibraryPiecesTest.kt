/*
 * Exercises small library pieces one at a time: an in-memory zip source, sequence wrappers, a
 * string key, Koin instance holders, and a few reflection and exception helpers. Each test builds
 * its inputs by hand. The zip is written to a byte array, and the Koin holders get a fresh Koin
 * with its root scope as the instance context.
 */
package libpieces

import app.inject.FactoryInstance
import app.inject.InstanceContext
import app.erasure.jvmErasure
import app.inject.SingleInstance
import app.inject2.bind
import app.reflect.getOrCreateModule
import archive.MemoryZipSource
import archive.ZipEntryReader
import cache.getFullName
import keys.keyOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import sequences.FilteringSequence
import sequences.TransformingSequence
import util.compat.SafeSuppressor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class LibraryPiecesTest {

    @Test
    fun memoryZipSourceFindsEntriesIgnoringCaseAndSlashes() {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("Docs/ReadMe.TXT"))
            zip.write("hello".toByteArray())
            zip.closeEntry()
        }
        val source = MemoryZipSource(ZipEntryReader(ZipInputStream(ByteArrayInputStream(bytes.toByteArray()))))
        // The lookup uses a backslash and lower case yet finds the entry, and the entry keeps its
        // stored name Docs/ReadMe.TXT.
        val entry = source.getEntry("docs\\readme.txt")
        assertEquals("Docs/ReadMe.TXT", entry.name)
        assertEquals("hello", source.getInputStream(entry).readBytes().decodeToString())
        // A missing entry gives null, not an exception.
        assertNull(source.getEntry("other.txt"))
    }

    @Test
    fun sequencesStopFilterAndFlatten() {
        // The filter stops at the first element that fails it, so the trailing 1 after 3 is never
        // returned.
        assertEquals(listOf(1, 2), FilteringSequence(sequenceOf(1, 2, 3, 1)) { it < 3 }.toList())
        val tens = TransformingSequence(sequenceOf(1, 2)) { it * 10 }
        assertEquals(listOf(10, 20), tens.toList())
        // flatMap takes an iterator per element and chains them in order: 10 gives 10 and 11, then
        // 20 gives 20 and 21.
        assertEquals(listOf(10, 11, 20, 21), tens.flatMap { listOf(it, it + 1).iterator() }.toList())
    }

    @Test
    fun stringQualifierEqualsByName() {
        assertEquals(keyOf("player"), keyOf("player"))
        assertEquals("player".hashCode(), keyOf("player").hashCode())
        assertEquals("player", keyOf("player").value)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun singleKeepsOneInstanceAndFactoryMakesNewOnes() {
        val koin = Koin()
        val context = InstanceContext(koin, koin.scopeRegistry.rootScope)
        val closed = mutableListOf<Any?>()
        val single = SingleInstance(koin, gb.a_2({ Any() }, callbacks = gb.a_2.Callbacks { closed.add(it) }))
        // Two gets return the same object until close, which hands it to the close callback; the
        // next get then creates a new one.
        val first = single.get(context)
        assertSame(first, single.get(context))
        single.close()
        assertEquals(listOf(first), closed)
        assertNotSame(first, single.get(context))
        val factory = FactoryInstance(koin, gb.a_2({ Any() }))
        assertNotSame(factory.get(context), factory.get(context))
    }

    @Test
    fun smallHelpersDoTheirWork() {
        assertEquals("java.lang.String", String::class.getFullName())
        // getOrCreateModule returns the same object on repeated calls for one class.
        assertSame(javaClass.getOrCreateModule(), javaClass.getOrCreateModule())
        assertEquals(String::class, String::class.jvmErasure())
        assertEquals(listOf(String::class), gb.a_2({ Any() }).bind(String::class).h())
        val cause = Exception("cause")
        val extra = Exception("extra")
        SafeSuppressor().addSuppressed(cause, extra)
        assertSame(extra, cause.suppressed.single())
    }
}
