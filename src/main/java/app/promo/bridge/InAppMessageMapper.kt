// The error classification's constructor is internal to the Facebook SDK, which this merged code was part of.
@file:Suppress("INVISIBLE_REFERENCE")

package app.promo.bridge

import android.app.Activity
import android.text.TextUtils
import com.facebook.internal.FacebookRequestErrorClassification
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.MessagesProto
import com.google.protobuf.EnumLite
import com.google.protobuf.EnumLiteMap
import com.google.protobuf.Converter
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.Pair
import maps.MapUtils
import org.json.JSONObject
import builders.MessageModelBuilder
import sessions.ProtoEnumFallback
import sessions.SessionVerbosity
import apienums.PathTranslation
import flags.SettingsFlags
import model.ButtonModel
import model.InAppMessage
import model.TextModel
import cache.CacheSettings
import settings.ConfigParser
import settings.NetworkConfig
import editor.ProtoEnumFourteen
import apienums.ProtoEnumEight
import apienums.ProtoEnumNine
import editor.ProtoEnumThirteen

/**
 * Implements four unrelated interfaces in one class; kind is chosen at construction and changes
 * only findValueByNumber, while convert, parse, then and the layout methods ignore it.
 */
class InAppMessageMapper(@JvmField var kind: Int) : EnumLiteMap<EnumLite>, Continuation<Any?, Any?>, ConfigParser, Converter<Int, SessionVerbosity> {

    /**
     * With no arguments kind becomes 24, which findValueByNumber does not list, so lookups go to
     * ProtoEnumFallback.
     */
    constructor() : this(24)

    // Kinds without a dedicated variant fall back to 0.
    constructor(kind: Int, extra: Int) : this(
        when (kind) {
            // The second argument is unused. Kinds 7, 8, 9, 13 and 14 are absent from this list,
            // so this constructor cannot yield those lookups: (7, x) gives kind 0, while (21, x)
            // keeps 21.
            1, 2, 3, 4, 5, 21, 22, 23, 25, 26, 27, 28, 29 -> kind
            else -> 0
        }
    )

    // The enum looked up depends on the kind this instance was created with.
    override fun findValueByNumber(number: Int): EnumLite? {
        // Kinds 7, 8, 9, 13 and 14 each select their own enum; every other kind, including 0 and
        // 24, reads ProtoEnumFallback.
        return when (kind) {
            7 -> when (number) {
                // Kind 7 is resolved inline: numbers 0, 1 and 2 give the three PathTranslation
                // constants, and any other number gives null.
                0 -> PathTranslation.PATH_TRANSLATION_UNSPECIFIED
                1 -> PathTranslation.CONSTANT_ADDRESS
                2 -> PathTranslation.APPEND_PATH_TO_ADDRESS
                else -> null
            }
            8 -> ProtoEnumEight.forNumber(number)
            9 -> ProtoEnumNine.forNumber(number)
            13 -> ProtoEnumThirteen.forNumber(number)
            14 -> ProtoEnumFourteen.forNumber(number)
            else -> ProtoEnumFallback.forNumber(number)
        }
    }

    override fun convert(from: Int?): SessionVerbosity {
        // Numbers that SessionVerbosity.forNumber does not recognize come back null and are
        // replaced by SESSION_VERBOSITY_NONE, so the result is never null.
        val result = SessionVerbosity.forNumber(from as Int)
        return result ?: SessionVerbosity.SESSION_VERBOSITY_NONE
    }

    /**
     * Neither the receiver nor appSettingsData affects the result, so each call returns a fresh
     * default config with a new expiry time.
     */
    override fun parse(appSettingsData: InAppMessageMapper, settingsJson: JSONObject): NetworkConfig {
        // Ignores the JSON and builds default settings.
        return buildConfig(appSettingsData)
    }

    /**
     * Creates the classification on the first call and returns the cached companion value
     * afterwards, so every instance shares one object.
     */
    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        if (errorClassification == null) {
            errorClassification = createErrorClassification()
        }

        return errorClassification as FacebookRequestErrorClassification
    }

    /**
     * Looks up or creates the activity's listener, keyed by activity.hashCode(), then attaches it
     * to the root view's ViewTreeObserver and starts tracking. Each stage runs under
     * CrashShieldHandler, so a throwable is handed to it instead of propagating.
     */
    fun registerLayoutListener(activity: Activity) {
        val key: Int = activity.hashCode()
        var map: HashMap<Int, ActivityLayoutListener>? = null
        if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
            try {
                map = ActivityLayoutListener.listeners
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
            }
        }
        // getOrPut stores a new listener for an unseen key; repeated calls for the same activity
        // get the same listener back.
        val listener = map!!.getOrPut(key) { ActivityLayoutListener(activity) }

        if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
            try {
                if (!CrashShieldHandler.isObjectCrashing(listener)) {
                    try {
                        // getAndSet(true) returns the previous flag, so only the first call, or
                        // the first after unregisterLayoutListener clears it, goes on to attach;
                        // later calls skip the view tree.
                        if (!listener.listening.getAndSet(true)) {
                            val root = AppEventUtility.getRootView(listener.activityRef.get())
                            // A null root view or a dead observer means nothing is attached and
                            // tracking does not start.
                            root?.viewTreeObserver?.let { obs ->
                                if (obs.isAlive) {
                                    obs.addOnGlobalLayoutListener(listener)
                                    listener.startTracking()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, listener)
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ActivityLayoutListener::class.java)
            }
        }
    }

    /**
     * Shared by all instances: the assignable instance reference, the cached error classification,
     * and the stateless builders and parsers.
     */
    companion object {
        @JvmField
        var instance: InAppMessageMapper? = null

        private var errorClassification: FacebookRequestErrorClassification? = null

        @JvmStatic
        fun buildActionModel(action: MessagesProto.Action): MessageModelBuilder {
            val builder = MessageModelBuilder(10, 0)
            if (!TextUtils.isEmpty(action.actionUrl)) {
                val uri = action.actionUrl
                if (!TextUtils.isEmpty(uri)) {
                    builder.first = uri
                }
            }

            return builder
        }

        @JvmStatic
        fun buildTextModel(text: MessagesProto.Text): TextModel {
            // Color is required and content optional: an empty text becomes null content, while an
            // empty hexColor throws IllegalArgumentException.
            val hexColor = if (!TextUtils.isEmpty(text.hexColor)) text.hexColor else null
            val content =
                if (!TextUtils.isEmpty(text.text)) text.text else null
            if (TextUtils.isEmpty(hexColor)) {
                throw IllegalArgumentException("Text model must have a color")
            }

            return TextModel(content, hexColor!!)
        }

        @JvmStatic
        fun buildButtonModel(action: MessagesProto.Action, button: MessagesProto.Button): InAppMessage {
            val actionBuilder = buildActionModel(action)
            if (button != MessagesProto.Button.getDefaultInstance()) {
                // This variant 11 builder only holds values, first the TextModel and second the
                // color string; it is never built.
                val buttonBuilder = MessageModelBuilder(11, 0)
                if (!TextUtils.isEmpty(button.buttonHexColor)) {
                    buttonBuilder.second = button.buttonHexColor
                }

                if (button.hasText()) {
                    val text = button.text
                    val textModel = buildTextModel(text)
                    buttonBuilder.first = textModel
                }

                // Color is checked before text, so a button lacking both reports the missing
                // color; an empty text color has already thrown inside buildTextModel.
                if (TextUtils.isEmpty(buttonBuilder.second as String?)) {
                    throw IllegalArgumentException("Button model must have a color")
                }

                val textModel = if (buttonBuilder.first != null) buttonBuilder.first as TextModel? else
                    throw IllegalArgumentException("Button model must have text")
                val buttonModel = ButtonModel(textModel!!, buttonBuilder.second as String)
                actionBuilder.second = buttonModel
            }

            return actionBuilder.build()
        }

        @JvmStatic
        fun buildConfig(appSettingsData: InAppMessageMapper): NetworkConfig {
            val sessionData = CacheSettings(8, 4)
            val appFeatureData = SettingsFlags(true, false, false)
            val expiresAt = System.currentTimeMillis() + 3600000

            return NetworkConfig(expiresAt, sessionData, appFeatureData, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            // Both code maps give every code a null value, so no subcodes are attached; the other
            // four constructor arguments are null.
            val defaultRecoverableErrors =
                MapUtils.hashMapOf(Pair(2, null), Pair(4, null), Pair(9, null), Pair(17, null), Pair(341, null))
            val defaultTransientErrors =
                MapUtils.hashMapOf(Pair(102, null), Pair(190, null), Pair(412, null))
            return FacebookRequestErrorClassification(
                null,
                defaultRecoverableErrors,
                defaultTransientErrors,
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun parseErrorCodes(respBody: org.json.JSONObject): HashMap<Int, HashSet<Int>?>? {
            val itemsArr = respBody.optJSONArray("items")
            // A missing or empty items array yields null rather than an empty map.
            if (itemsArr == null || itemsArr.length() == 0) {
                return null
            } else {
                val errorCodesMap = HashMap<Int, HashSet<Int>?>()

                for(i in 0 until itemsArr.length()) {
                    val item = itemsArr.optJSONObject(i)
                    if (item != null) {
                        val errorCode = item.optInt("code")
                        if (errorCode != 0) {
                            // An absent or empty subcodes array maps the code to null, while a
                            // non-empty array of only zeros gives an empty set. Example: code 5
                            // with subcodes [1, 0, 2] gives 5=[1, 2].
                            val subCodesArr = item.optJSONArray("subcodes")
                            val subCodes: HashSet<Int>?
                            if (subCodesArr != null && subCodesArr.length() > 0) {
                                subCodes = HashSet<Int>()

                                for(j in 0 until subCodesArr.length()) {
                                    val subCode = subCodesArr.optInt(j)
                                    if (subCode != 0) {
                                        subCodes.add(subCode)
                                    }
                                }
                            } else {
                                subCodes = null
                            }

                            // A later item with the same code replaces the earlier entry.
                            errorCodesMap[errorCode] = subCodes
                        }
                    }
                }

                return errorCodesMap
            }
        }

        @JvmStatic
        fun unregisterLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            var map: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) {
                try {
                    map = ActivityLayoutListener.listeners
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ActivityLayoutListener::class.java)
                }
            }
            // The entry is removed before any detaching, so it leaves the map even if the steps
            // below return early or fail.
            val listener = map!!.remove(key) ?: return
            if (CrashShieldHandler.isObjectCrashing(ActivityLayoutListener::class.java)) return

            try {
                if (CrashShieldHandler.isObjectCrashing(listener)) return

                try {
                    // Clearing the flag lets a later registerLayoutListener attach again; a
                    // listener that never attached returns here without touching the view tree.
                    if (!listener.listening.getAndSet(false)) return
                    val root = AppEventUtility.getRootView(listener.activityRef.get())
                    root?.viewTreeObserver?.let { obs ->
                        if (obs.isAlive) {
                            obs.removeOnGlobalLayoutListener(listener)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, listener)
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ActivityLayoutListener::class.java)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }
}
