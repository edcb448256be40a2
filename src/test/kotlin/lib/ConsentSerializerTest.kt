package lib

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Test
import rtb.consent.CcpaConsent
import rtb.consent.Consent
import rtb.consent.ConsentSerializer
import rtb.consent.CoppaConsent
import rtb.consent.GdprConsent

class ConsentSerializerTest {
    /** Keeps each written value by its element index. */
    private class Writer : AbstractEncoder() {
        /**
         * Kept by element index. Only indices 0 to 2 appear, so the 7 and the null in the consent
         * are never written.
         */
        val values = sortedMapOf<Int, Any>()
        private var index = 0
        override val serializersModule = EmptySerializersModule()
        /**
         * Returning true writes every element. The index is kept for the encodeValue call that
         * follows.
         */
        override fun encodeElement(descriptor: SerialDescriptor, index: Int) = true.also { this.index = index }
        override fun encodeValue(value: Any) { values[index] = value }
    }

    /** Reads the written values back in the given order of element indices. */
    private class Reader(val values: Map<Int, Any>, val order: List<Int>) : AbstractDecoder() {
        private var next = 0
        override val serializersModule = EmptySerializersModule()
        /**
         * DECODE_DONE ends decoding once the given order is used up.
         */
        override fun decodeElementIndex(descriptor: SerialDescriptor) = if (next < order.size) order[next++] else CompositeDecoder.DECODE_DONE
        /**
         * next - 1 is the index just returned by decodeElementIndex.
         */
        override fun decodeValue() = values.getValue(order[next - 1])
    }

    @Test
    fun consentRoundTripsAndUnknownFieldsStopDecoding() {
        val consent = Consent(7, CcpaConsent("opted_out"), GdprConsent("opted_in"), CoppaConsent(true), null)
        val written = Writer()
        ConsentSerializer.INSTANCE.serialize(written, consent)
        assertEquals(mapOf(0 to "opted_out", 1 to "opted_in", 2 to true), written.values)

        // Any order of the three fields gives back the same consent.
        val read = ConsentSerializer.INSTANCE.deserialize(Reader(written.values, listOf(2, 0, 1)))!!
        assertEquals("opted_out", read.ccpa.status)
        assertEquals("opted_in", read.gdpr.status)
        assertEquals(true, read.coppa.isCoppa)

        // An unknown index stops decoding (UnknownFieldException, internal to kotlinx-serialization).
        try {
            ConsentSerializer.INSTANCE.deserialize(Reader(written.values, listOf(0, 3)))
            // AssertionError is not a SerializationException, so it escapes the catch and fails
            // the test.
            throw AssertionError("index 3 was accepted")
        } catch (expected: SerializationException) {
        }
    }
}
