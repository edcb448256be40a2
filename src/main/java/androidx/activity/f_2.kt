/*
 * A Runnable that picks one action by the integer kind given at construction, casts the stored
 * target to the type that action needs and runs it once per call. The actions cover view and
 * drawable refreshes, a self-reposting auto-scroll step, the Room table invalidation refresh, the
 * start of a constraint-gated WorkManager delegate, ad SDK teardown and controller messages, an
 * event pump loop and a media view rebuild. Some kinds queue more work: kind 5 reposts itself each
 * frame, and cleanup posts a kind 16 instance for each web view it destroys. A target of the wrong
 * type for its kind fails with ClassCastException when run.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.activity

import ads.web.AdColonyAdFetchRequest
import ads.web.AdContainer
import ads.web.AdController
import ads.web.AdDisplay
import ads.web.AdInterstitialRef
import ads.web.AdMediaView
import ads.web.AdOptions
import ads.web.AdSession
import ads.web.AdTracker
import ads.web.BaseWebView
import ads.web.ControllerMessage
import ads.web.DispatchTask
import ads.web.JsonObject
import ads.web.MessageListener
import ads.web.ReportConfig
import ads.web.SdkController
import ads.web.TaskExecutor
import ads.web.ThreadPool
import ads.web.WebViewClientBase
import callback.Relay
import constraints.WorkConstraintsTracker
import core.AppController
import drawable.DrawableWrapper
import events.EventQueue
import json.JsonUtils
import logging.Logger
import pump.EventItem
import pump.EventPump
import androidx.room.InvalidationTracker as DatabaseHolder
import androidx.room.InvalidationTracker.ObserverWrapper as InvalidationObserver
import scroll.ScrollController
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as SqliteWrapper
import util.ErrorReporter
import androidx.work.impl.WorkManagerImpl
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a
import androidx.appcompat.widget.b
import androidx.appcompat.widget.c
import androidx.appcompat.widget.d
import androidx.appcompat.widget.e
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.PendingValueLiveData
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import java.io.IOException
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.Lock
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import org.json.JSONException

/**
 * Kinds 0 to 27 have their own branches; any other kind treats target as a Runnable, so the same
 * class can carry plain tasks.
 */
class f_2(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    /**
     * Same as the primary constructor with the arguments reversed; cleanup uses this order to post
     * kind 16.
     */
    constructor(target: Any, kind: Int) : this(kind, target)

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    // Only the IllegalStateException whose message is exactly the
                    // onSaveInstanceState text is swallowed; any other message is rethrown.
                    l_2.`access$001`(target as l_2)
                } catch (e: IllegalStateException) {
                    if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                        throw e
                    }
                }
            }
            1 -> {
                val drawable: DrawableWrapper = target as DrawableWrapper
                // Animation is switched on before invalidating, so the redraw it triggers already
                // runs with animation enabled.
                drawable.animate(true)
                drawable.invalidateSelf()
            }
            2 -> {
                val view = target as androidx.appcompat.widget.x1_2
                // Field l is cleared before drawableStateChanged, so the state refresh runs
                // without it.
                view.l = null
                view.drawableStateChanged()
            }
            3 -> {
                val toolbar = target as Toolbar
                toolbar.showOverflowMenu()
            }
            4 -> {
                val composeView = target as AndroidComposeView
                // Drops any other pending post of this same runnable, so one resend happens per
                // scheduling rather than one per post.
                composeView.removeCallbacks(this)
                val lastEvent: MotionEvent? = AndroidComposeView::class.java.getDeclaredField("previousMotionEvent").apply { isAccessible = true }.get(composeView) as MotionEvent?
                if (lastEvent != null) {
                    // Tool type 3 is TOOL_TYPE_MOUSE. A mouse resends unless the last action was
                    // HOVER_EXIT (10) or UP (1); touch resends unless it was UP. For example, a
                    // mouse HOVER_ENTER (9) is resent as HOVER_MOVE (7) and a touch DOWN (0) as
                    // MOVE (2).
                    val isMouse = lastEvent.getToolType(0) == 3
                    val action: Int = lastEvent.actionMasked
                    val shouldResend = if (isMouse) {
                        (action != 10 && action != 1)
                    } else {
                        action != 1
                    }
                    if (shouldResend) {
                        // The private sendSimulatedEvent is reached by reflection and is passed
                        // the stored relayoutTime as the event time, along with the action chosen
                        // above.
                        AndroidComposeView::class.java.getDeclaredMethod("sendSimulatedEvent", MotionEvent::class.java, Int::class.java, Long::class.java,
                            Boolean::class.java).apply { isAccessible = true }.invoke(composeView, lastEvent, if (action != 7 && action != 9) 2 else 7,
                            AndroidComposeView::class.java.getDeclaredField("relayoutTime").apply { isAccessible = true }.getLong(composeView), false)
                    }
                }
            }
            5 -> {
                val helper = target as androidx.core.widget.g_2
                // Flag o gates the whole step and is cleared to stop the loop. When m is set, the
                // scroller's clock is restarted once before the first delta.
                if (helper.o) {
                    if (helper.m) {
                        helper.m = false
                        val startScroller = helper.a
                        val now: Long = AnimationUtils.currentAnimationTimeMillis()
                        // Start time e and last-sample time f are set to now, stop time g to -1
                        // (not stopping) and h to 0.5.
                        startScroller.e = now
                        startScroller.g = -1L
                        startScroller.f = now
                        startScroller.h = 0.5f
                    }
                    val scroller = helper.a
                    val stopTime = scroller.g
                    // The step continues while no stop time is set (g ≤ 0) or the current time is
                    // still within g + i; otherwise o is cleared and nothing is reposted.
                    if (stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= stopTime + scroller.i) {
                        if (helper.f()) {
                            // Flag n makes this happen once: an ACTION_CANCEL (3) is sent to view
                            // c, so the view drops its own touch handling while the list scrolls.
                            if (helper.n) {
                                helper.n = false
                                val eventTime: Long = SystemClock.uptimeMillis()
                                val motionEvent: MotionEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0)
                                helper.c.onTouchEvent(motionEvent)
                                motionEvent.recycle()
                            }
                            // f stays 0 only if the scroller was never started, and then elapsed
                            // time would be measured from zero.
                            if (scroller.f == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentTime: Long = AnimationUtils.currentAnimationTimeMillis()
                            val value: Float = scroller.a(currentTime)
                            val elapsed = currentTime - scroller.f
                            scroller.f = currentTime
                            // Speed factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v
                            // = 0.5. Example: v = 0.5, 16 ms elapsed, d = 10 gives 16 × 1 × 10 =
                            // 160 pixels.
                            val delta: Int = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                            androidx.core.widget.ListViewCompat.scrollListBy(helper.q, delta)
                            // Reposts this same runnable for the next animation frame, which keeps
                            // the scroll going until one of the stop conditions above clears o.
                            ViewCompat.postOnAnimation(helper.c, this)
                        } else {
                            helper.o = false
                        }
                    } else {
                        helper.o = false
                    }
                }
            }
            6 -> {
                (target as ScrollController).setState(0)
            }
            7 -> {
                val liveData = target as PendingValueLiveData
                var pending: Any? = null
                // Swaps the pending value for the NOT_SET marker under the lock, so a later setter
                // sees it as taken; the value is delivered after the lock is released.
                synchronized(liveData.dataLock) {
                    pending = liveData.pendingData
                    liveData.pendingData = PendingValueLiveData.NOT_SET
                }
                liveData.value = pending
            }
            8 -> {
                val tracker = target as DatabaseHolder
                var invalidatedIds: Set<Int>? = null
                // Holding the close lock keeps the database from closing during the refresh; the
                // finally block releases it even on the early return.
                val readLock: Lock = tracker.database.getCloseLock()
                try {
                    readLock.lock()
                    // compareAndSet takes the pending-refresh flag, so concurrent runs refresh
                    // once. The refresh is skipped if initialization fails, no refresh is pending,
                    // or a transaction is open on the writable database.
                    if (!tracker.ensureInitialization() || (!tracker.pendingRefresh.compareAndSet(true, false)
                                || (tracker.database.openHelper.writableDatabase as SqliteWrapper).inTransaction())) {
                        return
                    }
                    // With write-ahead logging, the read and the reset are wrapped in one
                    // transaction so they see and change the same snapshot.
                    if (tracker.database.openHelper.writableDatabase.isWriteAheadLoggingEnabled) {
                        val sqliteWrapper: SqliteWrapper =
                            tracker.database.openHelper.writableDatabase as SqliteWrapper
                        sqliteWrapper.beginTransaction()
                        try {
                            invalidatedIds = getInvalidatedIds()
                            sqliteWrapper.setTransactionSuccessful()
                        } finally {
                            sqliteWrapper.endTransaction()
                        }
                    } else {
                        invalidatedIds = getInvalidatedIds()
                    }
                } catch (e: IllegalStateException) {
                } catch (e: SQLiteException) {
                } finally {
                    readLock.unlock()
                }
                if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
                    val observers = tracker.observerMap
                    // The observer map is locked while iterating, so observers cannot be added or
                    // removed mid-notification; every observer gets the full id set.
                    synchronized(observers) {
                        val iterator = tracker.observerMap.iterator()
                        while (iterator.hasNext()) {
                            ((iterator.next() as Map.Entry<*, *>).value as InvalidationObserver).notifyByTableInvalidStatus(invalidatedIds)
                        }
                        return
                    }
                }
            }
            9 -> {
                val viewPager = target as ViewPager
                // The private setScrollState(0) and populate are called by reflection, in that
                // order, so the pager is idle before it repopulates its pages.
                ViewPager::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }.invoke(viewPager, 0)
                ViewPager::class.java.getDeclaredMethod("populate").apply { isAccessible = true }.invoke(viewPager)
            }
            10 -> {
                val adapter = target as androidx.viewpager2.adapter.f_2
                // j is cleared before c() is called.
                adapter.j = false
                adapter.c()
            }
            11 -> {
                val worker = target as ConstraintTrackingWorker
                val className: String? =
                    worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                // With no delegate class name, the task finishes with the same failure result as when
                // the factory returns no worker.
                if (TextUtils.isEmpty(className)) {
                    val logger = androidx.work.ConstraintTrackingLogger.get()
                    logger.error()
                    worker.d.set(androidx.work.ListenableWorker.Result.failure())
                } else {
                    // The factory builds the delegate named by className with the same worker
                    // parameters a; null here means no worker could be made.
                    worker.e = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className!!, worker.a)
                    if (worker.e == null) {
                        val logger = androidx.work.ConstraintTrackingLogger.get()
                        logger.debug()
                        worker.d.set(androidx.work.ListenableWorker.Result.failure())
                    } else {
                        val workSpec =
                            WorkManagerImpl.getInstance(worker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(
                                (worker.getId().toString())
                            )
                        if (workSpec == null) {
                            worker.d.set(androidx.work.ListenableWorker.Result.failure())
                        } else {
                            val workConstraintsTracker =
                                WorkConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker)
                            // The tracker watches only this one spec, and the check below asks
                            // whether all its constraints are met right now.
                            workConstraintsTracker.replace(Collections.singletonList(workSpec) as Collection<*>)
                            if (workConstraintsTracker.areAllConstraintsMet((worker.getId().toString()))) {
                                val logger = androidx.work.ConstraintTrackingLogger.get()
                                String.format("Constraints met for delegate %s", className)
                                logger.debug()
                                try {
                                    val startWork = worker.e.startWork()
                                    // When the delegate's future completes, j_2 kind 11 runs on
                                    // the background executor with the worker and that future.
                                    startWork.addListener(
                                        androidx.appcompat.widget.j_2(11, worker, startWork),
                                        worker.getBackgroundExecutor()
                                    )
                                } catch (th: Throwable) {
                                    val causes = arrayOf(th)
                                    val errorLogger = androidx.work.ConstraintTrackingLogger.get()
                                    String.format("Delegated worker %s threw exception in startWork.", className)
                                    errorLogger.debug(*causes)
                                    // Under lock b, flag c picks retry, the result also used when
                                    // constraints are not met; otherwise failure.
                                    synchronized((worker.b)) {
                                        if (worker.c) {
                                            androidx.work.ConstraintTrackingLogger.get().debug()
                                            worker.d.set(androidx.work.ListenableWorker.Result.retry())
                                        } else {
                                            worker.d.set(androidx.work.ListenableWorker.Result.failure())
                                        }
                                    }
                                }
                            } else {
                                val logger = androidx.work.ConstraintTrackingLogger.get()
                                String.format("Constraints not met for delegate %s. Requesting retry.", className)
                                logger.debug()
                                worker.d.set(androidx.work.ListenableWorker.Result.retry())
                            }
                        }
                    }
                }
            }
            12 -> {
                val executorService: ExecutorService = ThreadPool.executor
                val controller: SdkController = AppController.instance()
                val latch = controller.optionsLatch
                // Waits up to 15 seconds for the options to become ready.
                synchronized(latch) {
                    // Waits only if the latch is not ready yet. An interrupt ends the wait early
                    // and is swallowed, and the options message below is sent after the wait ends
                    // in any of these ways.
                    if (!latch.ready) {
                        try {
                            (latch as java.lang.Object).wait(15000L)
                        } catch (e: InterruptedException) {
                        }
                    }
                }
                val ready: Boolean = controller.optionsLatch.ready
                val message = JsonObject()
                // The target's options data is sent to the controller under the key "options".
                JsonUtils.putObject(message, "options", (target as AdOptions).data)
                ControllerMessage(1, message, "Options.set_options").send()
            }
            13 -> {
                val context: Context? = AppController.context
                // An open ad view activity is closed first, before the session is unregistered.
                if (context is AdColonyAdViewActivity) {
                    context.close()
                }
                val sessionStore = AppController.instance().sessionStore()
                val sessionId: String = (target as AdSession).id
                // The session id is removed under the store's lock, then its container is removed
                // and the controller is told the ad view was destroyed.
                synchronized(sessionStore.lock) {
                    sessionStore.sessionsById.remove(sessionId)
                }
                sessionStore.removeContainer((target as AdSession).container)
                val message = JsonObject()
                JsonUtils.putString(message, "id", (target as AdSession).id)
                ControllerMessage(1, message, "AdSession.on_ad_view_destroyed").send()
                val destroyListener = (target as AdSession).destroyListener
                if (destroyListener != null) {
                    val controller: SdkController = (destroyListener as Relay).target as SdkController
                    // Each destroyed session lowers the active view count by one; onViewsReleased
                    // runs only on the step to zero, e.g. 1 → 0, and not from 2 → 1.
                    if (--controller.activeViewCount == 0) {
                        controller.onViewsReleased()
                    }
                }
            }
            14 -> {
                // The closed callback is skipped while the interstitial activity is the current
                // context, and also when no listener is set.
                if (AppController.context !is AdColonyInterstitialActivity) {
                    val interstitialRef = target as AdInterstitialRef
                    val listener = interstitialRef.listener
                    listener?.onClosed(interstitialRef)
                }
            }
            15 -> {
                (target as Function0<*>).invoke()
            }
            16 -> {
                val webView = target as BaseWebView
                // The chrome client is detached and the view client replaced before the cache and
                // children are cleared and about:blank is loaded, leaving an emptied web view.
                webView.setWebChromeClient(null)
                webView.setWebViewClient(WebViewClientBase(webView, 1))
                webView.clearCache(true)
                webView.removeAllViews()
                webView.loadUrl("about:blank")
            }
            17 -> {
                (target as AdController).removeJavascriptInterface("NativeLayer")
            }
            18 -> {
                val request: AdColonyAdFetchRequest = target as AdColonyAdFetchRequest
                // The request is told it was not filled, with the zone for its zone id. A log
                // entry is added only when no context is available.
                request.onRequestNotFilled(ThreadPool.zoneFor(request.zoneId))
                if (!AppController.hasContext()) {
                    Logger.log(
                        Logger.message(15, "RequestNotFilled called for AdView due to a missing context. ").text.toString(),
                        0, 0, true
                    )
                }
            }
            19 -> {
                cleanup()
            }
            20 -> {
                AdDisplay.process((target as AdDisplay))
            }
            21 -> {
                (target as androidx.appcompat.app.c_2).k()
            }
            22 -> {
                flushPendingEvents()
            }
            23 -> {
                val message = JsonObject()
                JsonUtils.putString(message, "type", "open_hook")
                JsonUtils.putString(message, "message", (target as String))
                ControllerMessage(0, message, "CustomMessage.controller_send").send()
            }
            24 -> {
                // Each run sends one heartbeat. The next run is scheduled only while the
                // controller is ready, so the chain stops once it is not.
                ControllerMessage("AdColony.heartbeat", 1).send()
                val tracker = (target as AdTracker)
                if (AppController.isReady()) {
                    val settings = androidx.emoji2.text.HeartbeatSettings(AppController.instance().heartbeatSettings)
                    // The scheduled task is kept on the tracker so the pending heartbeat can be
                    // reached later; it is delayed by the settings' interval.
                    val heartbeatTask = DispatchTask(28, tracker, settings)
                    tracker.heartbeatTask = heartbeatTask
                    TaskExecutor.schedule(heartbeatTask, settings.intervalMillis())
                }
            }
            25 -> {
                val requestManager = target as com.bumptech.glide.RequestManager
                // The request manager registers itself as a listener on its own lifecycle.
                requestManager.lifecycle.addListener(requestManager)
            }
            26 -> {
                val eventPump = target as EventPump
                // The loop never ends on its own. InterruptedException re-sets the interrupt flag
                // and dispatching resumes, so this occupies its thread indefinitely.
                while (true) {
                    try {
                        while (true) {
                            eventPump.dispatch(eventPump.queue.remove() as EventItem)
                        }
                    } catch (ex: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            27 -> {
                val mediaView = target as MediaView
                // Existing children and the component API are dropped, a fresh media view API is
                // built from the context's dynamic loader, attached, then initialized with the
                // stored constructor parameters.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            else -> {
                try {
                    (target as Runnable).run()
                } catch (ex: Exception) {
                    // Any Exception from the wrapped task is reported under "Executor" and not
                    // rethrown, so the executing thread keeps running.
                    ErrorReporter.reportError("Executor")
                }
            }
        }
    }

    /**
     * Tears down an ad container: unregisters its listeners, clears views and refs, disposes web
     * and media views, empties every index and marks it destroyed.
     */
    private fun cleanup() {
        val adContainer: AdContainer = target as AdContainer

        var i: Int = 0
        // listenerTypes and listeners are parallel lists read at the same index, so listenerTypes
        // must have at least as many entries as listeners. Each pair is removed from the registry
        // list for that type under the registry lock, and a missing type is skipped.
        while (i < adContainer.listeners.size) {
            val listenerType = adContainer.listenerTypes.get(i) as String
            val listener = adContainer.listeners.get(i) as MessageListener
            val registry = AppController.instance().listenerRegistry()
            synchronized(registry.listeners) {
                val arrayList = registry.listeners.get(listenerType) as ArrayList<Any?>?
                arrayList?.remove(listener)
                i++
            }
        }
        adContainer.listenerTypes.clear()
        adContainer.listeners.clear()
        adContainer.removeAllViews()
        adContainer.primaryRef = null
        adContainer.secondaryRef = null
        for (value in adContainer.webViews.values as Collection<BaseWebView>) {
            // AdDisplay views are left alone. AdController views are unregistered from the
            // controller's modules and message registry. Any other view not yet destroyed is
            // marked destroyed before kind 16 is queued, so it is never scheduled twice.
            if ((value !is AdDisplay)) {

                if ((value is AdController)) {
                    val controller: SdkController = AppController.instance()
                    controller.modules.remove(Integer.valueOf(value.getModuleId()))
                    val registry = controller.messageRegistry
                    registry.removeModule(value.getAdcModuleId())
                } else if (!value.destroyed) {
                    value.destroyed = true
                    TaskExecutor.execute(f_2(value, 16))
                }
            }
        }

        for (value in adContainer.mediaViews.values as Collection<AdMediaView>) {
            // Each media view is released and flagged before the maps are cleared.
            value.release()
            value.released = true
        }
        adContainer.mediaViews.clear()
        adContainer.mediaViewIds.clear()
        adContainer.webViews.clear()
        adContainer.webViewIds.clear()
        adContainer.textViews.clear()
        adContainer.imageViews.clear()
        adContainer.imageViewIds.clear()
        // Set last, after every collection above has been emptied.
        adContainer.destroyed = true
    }

    /**
     * Sends all pending events as one payload under the queue's monitor; an empty list sends
     * nothing.
     */
    private fun flushPendingEvents() {
        val eventQueue: EventQueue = target as EventQueue
        synchronized(eventQueue) {
            try {
                if ((eventQueue.pendingEvents as List<*>).size > 0) {
                    val payload: String =
                        eventQueue.serialize(eventQueue.config as ReportConfig, eventQueue.pendingEvents as List<*>)
                    (eventQueue.sender as Relay).send(payload)
                    (eventQueue.pendingEvents as MutableList<*>).clear()
                }
            } catch (th2: IOException) {
                (eventQueue.pendingEvents as MutableList<*>).clear()
            } catch (th3: JSONException) {
                (eventQueue.pendingEvents as MutableList<*>).clear()
            }
        }
    }

    // Reads the ids of invalidated tables and resets their flags.
    fun getInvalidatedIds(): HashSet<Int> {
        val ids: HashSet<Int> = HashSet()
        // Column 0 of each row with invalidated = 1 is taken as the table id.
        val query: Cursor =
            (target as DatabaseHolder).database.query(androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
        try {
            while (query.moveToNext()) {
                ids.add(query.getInt(0))
            }
        } finally {
            query.close()
        }
        // The cleanup statement runs only when at least one id was found, so a quiet check writes
        // nothing.
        if (!ids.isEmpty()) {
            (target as DatabaseHolder).cleanupStatement!!.executeUpdateDelete()
        }
        return ids
    }
}
