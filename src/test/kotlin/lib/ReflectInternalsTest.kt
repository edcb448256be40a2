package lib

import fk.TypeProjection
import metadata.MetadataHeader
import metadata.MetadataKind
import metadata.MetadataVisitor
import oj.Name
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
        // k = 1 reads as CLASS, and an unlisted 42 gives UNKNOWN.
        visitor.visit(1, Name("k"))
        visitor.visit(intArrayOf(1, 9), Name("mv"))
        // A String under version leaves the mv array in place.
        visitor.visit("x", Name("version"))
        assertEquals(MetadataKind.CLASS, header.kind)
        assertArrayEquals(intArrayOf(1, 9), header.version)
        visitor.visit(42, Name("k"))
        assertEquals(MetadataKind.UNKNOWN, header.kind)
        // d1 and d2 keep only their String elements.
        visitor.visitArray(Name("d1")).apply { visit("a"); visit(3); visit("b"); visitEnd() }
        visitor.visitArray(Name("d2")).apply { visit("c"); visitEnd() }
        assertArrayEquals(arrayOf("a", "b"), header.data)
        assertArrayEquals(arrayOf("c"), header.strings)
        // This visitor gives no array visitor for "strings".
        assertNull(visitor.visitArray(Name("strings")))

        // The legacy names: a non-String multifileClassName clears the value.
        val legacy = MetadataVisitor(header, 1, 0)
        legacy.visit("Facade", Name("multifileClassName"))
        assertEquals("Facade", header.stringValue)
        legacy.visit(5, Name("multifileClassName"))
        assertNull(header.stringValue)
        legacy.visit(2, Name("k"))
        assertEquals(MetadataKind.UNKNOWN, header.kind)
        legacy.visitArray(Name("strings"))!!.apply { visit("s"); visitEnd() }
        assertArrayEquals(arrayOf("s"), header.strings)
    }

    @Test
    fun safeTypeListAnswersAbsentForForeignObjects() {
        val argument = object : TypeProjection {}
        val list = SafeTypeList().apply { add(argument) }
        assertTrue(list.contains(argument))
        assertEquals(0, list.indexOf(argument))
        // Objects of another type, such as a String, answer absent rather than throwing.
        assertFalse(list.contains("x"))
        assertEquals(-1, list.lastIndexOf("x"))
        assertFalse(list.remove("x"))
        assertTrue(list.remove(argument))
    }
}
