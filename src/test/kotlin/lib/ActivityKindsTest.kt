package lib

import ads.web.AdContainer
import ads.web.AdController
import ads.web.AdDisplay
import ads.web.AdMediaView
import ads.web.AdSession
import ads.web.BaseWebView
import ads.web.MessageListener
import ads.web.ReportConfig
import androidx.activity.f_2
import androidx.activity.l_2
import androidx.lifecycle.PendingValueLiveData
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.work.impl.WorkDatabase
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import callback.Relay
import core.AppController
import events.EventQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The kinds of the merged Runnable androidx.activity.f_2. */
@RunWith(RobolectricTestRunner::class)
class ActivityKindsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * An activity whose back press always throws the given message, so the test can see which
     * messages kind 0 lets through.
     */
    class BackPressActivity(private val error: String) : l_2() {
        @Deprecated("")
        override fun onBackPressed() = throw IllegalStateException(error)
    }

    @Test
    fun backPressSwallowsOnlyTheStateLossError() {
        // Only the exact state-loss message is swallowed. Any other IllegalStateException escapes
        // with its message unchanged.
        f_2(0, BackPressActivity("Can not perform this action after onSaveInstanceState")).run()
        val other = assertThrows(IllegalStateException::class.java) { f_2(0, BackPressActivity("Activity destroyed")).run() }
        assertEquals("Activity destroyed", other.message)
    }

    @Test
    fun postedLiveDataValueIsTakenOnceAndDelivered() {
        val liveData = object : PendingValueLiveData() {}
        // Set by hand as a post would. Kind 7 must deliver it as the value and reset pendingData
        // to NOT_SET, so the same posted value is taken once.
        liveData.pendingData = "posted"
        f_2(7, liveData).run()
        assertEquals("posted", liveData.value)
        assertSame(PendingValueLiveData.NOT_SET, liveData.pendingData)
    }

    @Test
    fun invalidationRefreshNotifiesTheObserversOfTheChangedTable() {
        // Room's own refresh is never run, so the queued change waits for kind 8.
        val db = Room.inMemoryDatabaseBuilder(app, WorkDatabase::class.java).allowMainThreadQueries().setQueryExecutor { }.build()
        // Opening the database here creates the schema before the insert below.
        db.openHelper.writableDatabase
        val invalidated = mutableListOf<Set<String>>()
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("WorkSpec") {
            override fun onInvalidated(tables: Set<String>) { invalidated += tables }
        })
        // This insert is the only change to WorkSpec. With the query executor a no-op, exactly one
        // notification for that one table is expected, and only from kind 8.
        db.workSpecDao().insertWorkSpec(WorkSpec(UUID.randomUUID().toString(), DelegateWorker::class.java.name))
        f_2(8, db.invalidationTracker).run()
        assertEquals(listOf(setOf("WorkSpec")), invalidated)
        db.close()
    }

    @Test
    fun otherKindsRunTheirTargetAndSwallowItsErrors() {
        var runs = 0
        // Kind 15 and the unlisted kind 99 both run their target. The exception thrown by the
        // second target must not escape run().
        f_2(15, { runs++ }).run()
        f_2(99, Runnable { runs++; throw IllegalStateException("ad task") }).run()
        assertEquals(2, runs)
    }

    @Test
    fun destroyedAdViewLeavesTheSessionsAndReleasesViewsAtZero() {
        val controller = AppController.instance()
        val session = AdSession().apply { id = "s9"; container = AdContainer(app, 3, "s9"); destroyListener = Relay(controller) }
        controller.sessionStore().sessionsById["s9"] = session
        // A count of 2 means the first destroy leaves one view active and the second reaches zero.
        // Only that second destroy sets viewsReleased.
        controller.activeViewCount = 2
        controller.viewsReleased = false
        f_2(13, session).run()
        // The first run removes the session from the store and sends on_ad_view_destroyed carrying
        // the session id.
        assertNull(controller.sessionStore().sessionsById["s9"])
        assertEquals("AdSession.on_ad_view_destroyed", AppController.sent.last().type)
        assertEquals("s9", AppController.sent.last().data.getString("id"))
        assertFalse(controller.viewsReleased)
        f_2(13, session).run()
        assertTrue(controller.viewsReleased)
    }

    @Test
    fun containerCleanupTearsDownEachWebViewOnce() {
        val controller = AppController.instance()
        val container = AdContainer(app, 4, "s4")
        val listener = MessageListener { }
        // The listener is registered both in the controller's registry and in the container under
        // the same type, so cleanup must remove it from the registry by that type.
        controller.listenerRegistry().listeners["AdSession.change"] = arrayListOf(listener)
        container.listenerTypes.add("AdSession.change")
        container.listeners.add(listener)
        val page = BaseWebView(app)
        val display = AdDisplay(app)
        // moduleId 5 and adcModuleId 6 are separate keys. Cleanup must drop modules[5] and the 6
        // in moduleIds.
        val module = AdController(app).apply { moduleId = 5; adcModuleId = 6 }
        controller.modules[5] = module
        controller.messageRegistry.moduleIds.add(6)
        // Three view kinds in one container, each expected to be torn down differently.
        container.webViews.putAll(mapOf(1 to page, 2 to display, 3 to module))
        val media = AdMediaView()
        container.mediaViews[1] = media

        f_2(19, container).run()
        assertTrue(controller.listenerRegistry().listeners["AdSession.change"]!!.isEmpty())
        // The plain web view is blanked through kind 16; the display view is left; the module is unregistered.
        assertTrue(page.destroyed)
        assertEquals("about:blank", shadowOf(page).lastLoadedUrl)
        assertFalse(display.destroyed)
        assertNull(controller.modules[5])
        assertFalse(6 in controller.messageRegistry.moduleIds)
        assertTrue(media.released)
        assertTrue(container.destroyed && container.webViews.isEmpty() && container.listeners.isEmpty())
    }

    @Test
    fun pendingEventsAreSentAsOneReportThenCleared() {
        val relay = Relay(null)
        val queue = EventQueue(ReportConfig(), relay)
        queue.pendingEvents.addAll(listOf("open", "close"))
        f_2(22, queue).run()
        f_2(22, queue).run()
        // The second run has nothing pending and sends nothing.
        assertEquals(1, relay.sent.size)
        // Both events go out in queued order as one JSON array under "events".
        assertEquals("[\"open\",\"close\"]", JSONObject(relay.sent[0]).getJSONArray("events").toString())
        assertTrue(queue.pendingEvents.isEmpty())
    }

    class DelegateWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
        override fun startWork(): ListenableFuture<Result> = SettableFuture.create<Result>().apply { set(Result.success()) }
    }

    /**
     * The factory only builds DelegateWorker, so any other class name, including an empty one,
     * leaves the worker without a delegate. The direct executors run work inline, so the result is
     * set before run() returns.
     */
    private fun constraintTracking(className: String?): ConstraintTrackingWorker {
        val direct = Executor { it.run() }
        // This key must match the worker's argument name exactly, or the class name is never read.
        val input = Data.Builder().putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className).build()
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                if (name == DelegateWorker::class.java.name) DelegateWorker(context, params) else null
        }
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), factory, { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        return ConstraintTrackingWorker(app, params)
    }

    /**
     * The result is only reachable through the private field "future". get() blocks until it is
     * set.
     */
    private fun result(worker: ConstraintTrackingWorker) =
        (ConstraintTrackingWorker::class.java.getDeclaredField("future").apply { isAccessible = true }.get(worker) as ListenableFuture<*>).get()

    @Test
    fun constraintTrackingFailsWithoutADelegateAndOtherwiseTakesTheDelegatesResult() {
        // An empty name and an unknown class both end in failure.
        listOf("", "x.MissingWorker").forEach { name ->
            val worker = constraintTracking(name)
            f_2(11, worker).run()
            assertEquals(ListenableWorker.Result.failure(), result(worker))
        }
        val worker = constraintTracking(DelegateWorker::class.java.name)
        // WorkManager's database is used off the main thread, as the worker's background executor does.
        val background = Executors.newSingleThreadExecutor()
        background.submit {
            val direct = Executor { it.run() }
            WorkManager.initialize(app, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
            // A spec with no constraints: all are met, so the delegate runs.
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().insertWorkSpec(WorkSpec(worker.id.toString(), DelegateWorker::class.java.name))
            f_2(11, worker).run()
        }.get()
        background.shutdown()
        assertEquals(ListenableWorker.Result.success(), result(worker))
    }
}
