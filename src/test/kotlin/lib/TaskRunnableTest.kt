package lib

import app.promo.bridge.TaskRunnable
import callbacks.TransportScheduleCallback
import delivery.DecoratingBackend
import persistence.EventStore
import scheduling.TransportScheduler
import transport.EventInternal
import transport.TransportContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskRunnableTest {
    private fun schedule(backends: Map<String, Any>): List<Exception?> {
        val results = ArrayList<Exception?>()
        val scheduler = TransportScheduler(backends, EventStore())
        TaskRunnable(scheduler, TransportContext("cct"), TransportScheduleCallback { results.add(it) }, EventInternal(), 1).run()
        return results
    }

    @Test
    fun schedulingReportsAMissingOrWrongBackendToTheCallbackAndSuccessAsNull() {
        val missing = schedule(emptyMap()).single()
        assertTrue(missing is IllegalArgumentException)
        assertEquals("Transport backend 'cct' is not registered", missing!!.message)

        assertTrue(schedule(mapOf("cct" to Any())).single() is ClassCastException)

        var decorated = 0
        assertEquals(listOf(null), schedule(mapOf("cct" to DecoratingBackend { decorated++; it })))
        assertEquals(1, decorated)
    }
}
