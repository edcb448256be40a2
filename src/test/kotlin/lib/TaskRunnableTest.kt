package lib

import app.promo.bridge.TaskRunnable
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRequest
import com.google.android.datatransport.runtime.backends.BackendResponse
import com.google.android.datatransport.runtime.backends.TransportBackend
import persistence.EventStore
import scheduling.TransportScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskRunnableTest {
    /**
     * Runs one TaskRunnable for a "cct" context against the given backend map and returns every
     * value the callback got, in order.
     */
    private fun schedule(backends: Map<String, Any>): List<Exception?> {
        val results = ArrayList<Exception?>()
        val scheduler = TransportScheduler(backends, EventStore())
        val event = EventInternal.builder().setTransportName("test").setEventMillis(0).setUptimeMillis(0)
            .setEncodedPayload(EncodedPayload(Encoding.of("json"), ByteArray(0))).build()
        TaskRunnable(scheduler, TransportContext.builder().setBackendName("cct").build(), TransportScheduleCallback { results.add(it) }, event, 1).run()
        return results
    }

    @Test
    fun schedulingReportsAMissingOrWrongBackendToTheCallbackAndSuccessAsNull() {
        // With no backend registered, run() does not throw; the callback receives the
        // IllegalArgumentException instead.
        val missing = schedule(emptyMap()).single()
        assertTrue(missing is IllegalArgumentException)
        assertEquals("Transport backend 'cct' is not registered", missing!!.message)

        // A registered value that is not a TransportBackend reaches the callback as a
        // ClassCastException.
        assertTrue(schedule(mapOf("cct" to Any())).single() is ClassCastException)

        var decorated = 0
        val backend = object : TransportBackend {
            override fun decorate(event: EventInternal): EventInternal {
                decorated++
                return event
            }

            override fun send(request: BackendRequest): BackendResponse = BackendResponse.fatalError()
        }
        // Success is a single null even though send answers fatalError, and decorate runs exactly
        // once.
        assertEquals(listOf(null), schedule(mapOf("cct" to backend)))
        assertEquals(1, decorated)
    }
}
