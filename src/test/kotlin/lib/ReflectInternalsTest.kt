package lib

import fk.v0_2
import metadata.MetadataHeader
import metadata.MetadataKind
import metadata.MetadataVisitor
import oj.f_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import typesystem.SafeTypeList

class ReflectInternalsTest {

    @Test
    fun metadataVisitorReadsItsKindsArgumentNames() {
        val header = MetadataHeader()
        val visitor = MetadataVisitor(header, 0)
        visitor.b(1, f_2("k"))
        visitor.b(intArrayOf(1, 9), f_2("mv"))
        visitor.b("x", f_2("version"))
        assertEquals(MetadataKind.CLASS, header.kind)
        assertArrayEquals(intArrayOf(1, 9), header.version)
        visitor.b(42, f_2("k"))
        assertEquals(MetadataKind.UNKNOWN, header.kind)
        // d1 and d2 keep only their String elements.
        visitor.f(f_2("d1")).apply { d("a"); d(3); d("b"); a() }
        visitor.f(f_2("d2")).apply { d("c"); a() }
        assertArrayEquals(arrayOf("a", "b"), header.data)
        assertArrayEquals(arrayOf("c"), header.strings)
        assertNull(visitor.f(f_2("strings")))

        // The legacy names: a non-String multifileClassName clears the value.
        val legacy = MetadataVisitor(header, 1, 0)
        legacy.b("Facade", f_2("multifileClassName"))
        assertEquals("Facade", header.stringValue)
        legacy.b(5, f_2("multifileClassName"))
        assertNull(header.stringValue)
        legacy.b(2, f_2("k"))
        assertEquals(MetadataKind.UNKNOWN, header.kind)
        legacy.f(f_2("strings"))!!.apply { d("s"); a() }
        assertArrayEquals(arrayOf("s"), header.strings)
    }

    @Test
    fun safeTypeListAnswersAbsentForForeignObjects() {
        val argument = object : v0_2 {}
        val list = SafeTypeList().apply { add(argument) }
        assertTrue(list.contains(argument))
        assertEquals(0, list.indexOf(argument))
        assertFalse(list.contains("x"))
        assertEquals(-1, list.lastIndexOf("x"))
        assertFalse(list.remove("x"))
        assertTrue(list.remove(argument))
    }
}
