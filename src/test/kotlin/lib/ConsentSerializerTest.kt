package lib

import al.KSerializer
import al.UnknownFieldException
import bl.SerialDescriptor
import cl.CompositeDecoder
import cl.CompositeEncoder
import cl.Decoder
import cl.Encoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import rtb.consent.CcpaConsent
import rtb.consent.Consent
import rtb.consent.ConsentSerializer
import rtb.consent.CoppaConsent
import rtb.consent.GdprConsent

class ConsentSerializerTest {
    /** Keeps the written elements by index and reads them back in the given order. */
    private class Elements(val order: List<Int> = listOf()) : Encoder, Decoder, CompositeEncoder, CompositeDecoder {
        val values = sortedMapOf<Int, Any?>()
        private var next = 0
        override fun c(descriptor: SerialDescriptor) = this
        override fun encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer, value: Any?) {
            values[index] = value
        }
        override fun a(descriptor: SerialDescriptor) {}
        override fun l() = false
        override fun A(descriptor: SerialDescriptor) = if (next < order.size) order[next++] else -1
        override fun w(descriptor: SerialDescriptor, index: Int, serializer: KSerializer, previousValue: Any?) = values[index]
    }

    @Test
    fun consentRoundTripsAndUnknownFieldsStopDecoding() {
        val consent = Consent(7, CcpaConsent("opted_out"), GdprConsent("opted_in"), CoppaConsent(true), null)
        val written = Elements()
        ConsentSerializer.INSTANCE.serialize(written, consent)
        assertEquals(listOf(0, 1, 2), written.values.keys.toList())

        // Any order of the three fields gives back the same consent.
        val reader = Elements(listOf(2, 0, 1)).apply { values.putAll(written.values) }
        val read = ConsentSerializer.INSTANCE.deserialize(reader)
        assertSame(consent.ccpa, read.ccpa)
        assertSame(consent.gdpr, read.gdpr)
        assertSame(consent.coppa, read.coppa)

        val unknown = Elements(listOf(0, 3)).apply { values.putAll(written.values) }
        try {
            ConsentSerializer.INSTANCE.deserialize(unknown)
            throw AssertionError("index 3 was accepted")
        } catch (expected: UnknownFieldException) {
        }
    }
}
