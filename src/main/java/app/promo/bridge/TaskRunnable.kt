/*
 * Packs a type code and four untyped slots into one Runnable, so that it can carry several
 * deferred jobs, and dispatches on the type in run. Each constructor stores its arguments in fixed
 * slots, and run casts those same slots back, so the slot layout of a constructor must match its
 * branch. Types 0, 2 and 4 have dedicated constructors, and the positional constructor supplies
 * any type. Every type outside 0 to 4 falls to the asset-download branch.
 */
package app.promo.bridge

import android.content.Context
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.TemplateHelpers
import com.facebook.SdkContext
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.AdRequest
import com.inmobi.media.AdRequestCallback
import com.inmobi.media.AdRequester
import com.inmobi.media.AdUnitConfig
import com.inmobi.media.AdUnitLoader
import com.inmobi.media.InMobiAd
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.load.AdLoadCallback
import com.vungle.ads.internal.load.AdLoader
import org.json.JSONObject
import persistence.EventStore
import scheduling.SchedulerTask
import scheduling.TransportScheduler
import java.io.File
import java.util.Locale

class TaskRunnable: Runnable {
    /**
     * Fixed at construction; selects the branch of run.
     */
    @JvmField val type: Int
    /**
     * The meaning of each slot depends on type. run reads the slots with unchecked casts, so a
     * mismatched pairing fails with ClassCastException when the task runs, not when it is built.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(viewData: JSONObject, buttonText: String, predictor: MtmlPredictor, pathID: String) {
        // Type 0 prediction job: pathID goes in first, predictor in second, button text in third
        // and view data in fourth, matching what branch 0 reads back.
        type = 0
        first = pathID
        second = predictor
        third = buttonText
        fourth = viewData
    }

    constructor(loader: AdUnitLoader, context: Context, id: String, config: AdUnitConfig) {
        // Type 2 ad unit load: config goes to second and id to third, the reverse of their
        // parameter order.
        type = 2
        first = context
        second = config
        third = id
        fourth = loader
    }

    constructor(fourthValue: Any?, thirdValue: Any?, firstValue: Any?, secondValue: Any?, type: Int) {
        // Arguments arrive in the order fourth, third, first, second, then type; this is the only
        // way to build types 1 and 3 and the download branch.
        this.type = type
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    constructor(context: Context, listener: SdkInitializationListener, accountId: String, config: JSONObject) {
        // Type 4 SDK initialization job, with the slots filled in parameter order.
        type = 4
        first = context
        second = listener
        third = accountId
        fourth = config
    }

    override fun run() {
        when (type) {
            3 -> {
                val inMobiAd = fourth as InMobiAd
                val adConfig = third as AdConfig
                val request = first as AdRequest
                val callback = second as AdRequestCallback
                // Type 3 forwards an ad request: the ad is in fourth, config in third, request in
                // first and callback in second.
                AdRequester.sendRequest(inMobiAd, adConfig, request, callback)
            }

            2 -> {
                val loader = fourth as AdUnitLoader
                val context = first as Context
                val adUnitConfig = second as AdUnitConfig
                val id = third as String
                AdUnitLoader.load(loader, context, id, adUnitConfig)
            }

            1 -> {
                // Type 1 looks up the backend by the context's backend name, decorates the event,
                // runs a SchedulerTask in the event store's critical section and reports the
                // outcome through the callback. The callback gets an IllegalArgumentException for
                // an unregistered backend, null after the task has run, or any exception caught
                // along the way.
                val scheduler = fourth as TransportScheduler
                val transportContext = third as TransportContext
                val scheduleCallback = first as TransportScheduleCallback
                val event = second as EventInternal
                val logger = TransportScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.backendName)
                        logger.warning(message)
                        scheduleCallback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // A registered backend that is not a TransportBackend throws
                        // ClassCastException here, and the catch below passes it to the callback.
                        val decoratedEvent = (backend as TransportBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = SchedulerTask(scheduler, transportContext, decoratedEvent, 0)
                        (guard as EventStore).runCriticalSection(task)
                        // This is reached only after runCriticalSection returns, so success is
                        // reported after the task has gone through the critical section.
                        scheduleCallback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback.onSchedule(e)
                }
            }

            4 -> {
                val context = first as Context
                val listener = second as SdkInitializationListener
                val accountId = third as String
                val config = fourth as JSONObject
                InMobiSdk.init(context, listener, accountId, config)
            }

            0 -> {
                // Type 0 builds features from the lower-cased app version and the view data, runs
                // the prediction model, stores the first label under pathID and logs it unless it
                // is "other".
                val viewData = fourth as JSONObject
                val buttonText = third as String
                val predictor = second as MtmlPredictor
                val pathID = first as String

                // The whole job is skipped once CrashShieldHandler marks MtmlPredictor as
                // crashing.
                if (!CrashShieldHandler.isObjectCrashing(MtmlPredictor::class.java)) {
                    // The inner catch swallows every Exception, including the NullPointerException
                    // thrown for a null version name, so only non-Exception throwables such as
                    // errors reach CrashShieldHandler.
                    try {
                        try {
                            val appVersion = (TemplateHelpers.versionName(
                                SdkContext.getApplicationContext()
                            ) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")).lowercase(
                                Locale.getDefault()
                            )

                            // Compute features
                            val featureVector = FeatureExtractor.extractFeatures(appVersion, viewData)
                            val placementAppPair = FeatureExtractor.buildInput(buttonText, predictor.appLanguage, appVersion)

                            // Without a feature vector no prediction is made and nothing is
                            // stored.
                            if (featureVector != null) {
                                // Run prediction
                                val labels = ModelManager.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(featureVector),
                                    arrayOf(placementAppPair)
                                )

                                if (labels != null) {
                                    // Only the first label is read, because a single feature
                                    // vector was passed in.
                                    val predictedEvent = labels[0]

                                    // Save to PredictionStore regardless
                                    PredictionStore.save(pathID, predictedEvent)

                                    // Only log if the event is not "other"
                                    if (predictedEvent != "other") {
                                        PredictionLogger.log(predictedEvent, buttonText, featureVector)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored.
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MtmlPredictor::class.java)
                    }
                }
            }

            else -> {
                // Every type outside 0 to 4 downloads assets: the file is in fourth, the loader in
                // third, the download listener in first and the load callback in second.
                val file = fourth as File
                val adLoader = third as AdLoader
                val downloadListener = first as AssetDownloadListener
                val loadCallback = second as AdLoadCallback
                AdLoader.downloadAssets(file, adLoader, downloadListener, loadCallback)
            }
        }
    }
}
