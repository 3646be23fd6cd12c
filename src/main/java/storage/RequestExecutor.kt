/*
 * Gathers unrelated callbacks and stateless helpers in one open class that implements several
 * single-purpose interfaces. The instance overrides keep no fields between calls; each works from
 * its arguments or from global singletons such as the database manager, feature flags and context
 * provider. The companion holds static helpers, from a composable listing the current group's
 * components to JSON reading, view tree walking and flow combining, plus two prebuilt instances.
 * No method here needs another to run first.
 */
package storage

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.navigation.NavHostController

import com.google.android.gms.internal.measurement.zzow
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException

import java.io.EOFException
import java.io.IOException

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

import attributes.AttributeMapper
import browser.BrowserComponent
import browser.BrowserScreenMetadata
import analytics.tasks.ConfigConstants
import analytics.tasks.ValueSupplier
import com.instabug.library.util.threading.PoolProvider
import app.core2.ContextProvider
import app.core2.FeatureFlags
import app.core2.ReportingState
import app.core2.SessionManager
import app.core2.ToggleState
import database.DatabaseManager
import flows.CombineBlock
import flows.FlowScopeCoroutine
import foreground.ForegroundState
import helpers.AppHelper
import identity.UserIdentity
import app.json2.JsonNode
import logging.SdkLog
import matching.matchesSearchQuery
import media.SessionAction
import app.migration2.DatabaseMigration
import network.NetworkResponse
import network.NetworkRoute
import network.ResponseListener
import parsing.JsonValues
import parsing.ScaledValueParser
import platform.PlatformInfo
import reader.JsonReadException
import reader.JsonTokenReader
import runtime.CoreLog
import safe.VoidAction
import search.GroupBackAction
import search.GroupListContent
import search.HandleBack
import app.session2.SessionAppData
import sql.SqlUtils
import startup.startDirectOrReturn
import app.datastore.CommonUtils
import validation.AttributeValidator

/**
 * Collection of small handlers (corruption, response, migration, attribute filtering, parsing)
 * and standalone helpers that share one class.
 */
open class RequestExecutor : CorruptionHandler<Any?>, ResponseListener, VoidAction, ValueSupplier,
    AttributeMapper, DatabaseMigration, ScaledValueParser {

    companion object {
        @JvmField
        val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

        @JvmField
        val INSTANCE = RequestExecutor()

        @JvmField
        val DEFAULT = RequestExecutor()

        @Composable
        @JvmStatic
        fun ComponentsInGroupScreen(
            groupedComponentMap: Map<String?, List<BrowserComponent>>,
            showkaseBrowserScreenMetadata: MutableState<BrowserScreenMetadata>,
            navController: NavHostController
        ) {
            // Nothing is drawn when the current group has no entry in the map; otherwise the
            // grouping below keeps, for each component key, the first component met, in the order
            // keys first appear.
            val groupComponents = groupedComponentMap[showkaseBrowserScreenMetadata.value.currentGroup] ?: return
            // One component per key
            var filteredList = groupComponents
                .groupBy { it.componentKey }
                .map { it.value.first() }
            val isSearchActive = showkaseBrowserScreenMetadata.value.isSearchActive
            if (isSearchActive) {
                val searchQuery = showkaseBrowserScreenMetadata.value.searchQuery
                // Because search is active here, this holds only for a non-blank query; a null or
                // blank query leaves the deduplicated list unfiltered rather than matching
                // nothing.
                if (isSearchActive == !searchQuery.isNullOrBlank()) {
                    filteredList = filteredList.filter {
                        matchesSearchQuery(showkaseBrowserScreenMetadata.value.searchQuery!!, it.componentName)
                    }
                }
            }
            LazyColumn(content = GroupListContent(filteredList, showkaseBrowserScreenMetadata, navController))
            HandleBack(GroupBackAction(showkaseBrowserScreenMetadata, navController))
        }

        @JvmStatic
        fun buildSessionAppData(state: ForegroundState?): SessionAppData {
            val os: String = CommonUtils.getOS()
            val context: Context? = ContextProvider.getApplicationContext()
            // Without an application context the app details are null and the rest of the session
            // data is still built.
            val appDetails = if (context == null) null else AppHelper.getAppDetails(context)
            val deviceType: String
            // On an emulator the device type gets a prefix, so a device type d becomes "Emulator -
            // d".
            if (AppHelper.isEmulator()) {
                deviceType = "Emulator - " + AppHelper.getDeviceType()
            } else {
                deviceType = AppHelper.getDeviceType()
            }
            val platformName = PlatformInfo.getName()
            // The last argument is a fixed string from this code, not a value read from the device
            // or app.
            return SessionAppData(platformName, os, deviceType, appDetails, "11.13.0")
        }

        /**
         * Adds [group] and all of its descendant views to [views].
         */
        @JvmStatic
        fun collectViews(group: ViewGroup, views: LinkedHashSet<View>) {
            // The walk is depth-first pre-order: for root R with children A (a group holding C)
            // and B, the set gets R, A, C, B. A nested group is added by its parent's loop and
            // again when its own call begins, and the set keeps the first insertion.
            views.add(group)
            for (i in 0 until group.childCount) {
                val childAt = group.getChildAt(i)
                views.add(childAt)
                if (childAt is ViewGroup) {
                    collectViews(childAt, views)
                }
            }
        }

        @JvmStatic
        fun <T> appendElement(builder: StringBuilder, element: T, transform: ((T) -> CharSequence)?) {
            val out: Appendable = builder
            // Branch order decides the output: a given transform always wins, null is appended
            // through the CharSequence overload as the text "null", and a Char is appended as that
            // character.
            when {
                transform != null -> out.append(transform(element))
                element == null || element is CharSequence -> out.append(element as CharSequence?)
                element is Char -> out.append(element)
                else -> out.append(element.toString())
            }
        }

        @JvmStatic
        suspend fun combineInternal(
            arrayFactory: () -> Array<Any?>?,
            transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            collector: FlowCollector<Any?>,
            flows: Array<out Flow<Any?>>
        ) {
            val block = CombineBlock(null, arrayFactory, transform, collector, flows)
            // Whatever the lambda returns is the call's outcome: the coroutine suspension marker
            // suspends the caller until the scope coroutine resumes this continuation, and any
            // other value returns at once.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val coroutine = FlowScopeCoroutine(continuation, continuation.context)
                startDirectOrReturn(coroutine, coroutine, block)
            }
        }

        /**
         * Multiplies by 1,000,000 to get nanoseconds, so 16 ms becomes 16,000,000 ns; inputs
         * beyond about 9.2 trillion ms overflow Long and wrap.
         */
        @JvmStatic
        fun <V : AnimationVector> VectorizedAnimationSpec<V>.getValueFromMillis(
            playTimeMillis: Long,
            start: V,
            end: V,
            startVelocity: V
        ): V = getValueFromNanos(playTimeMillis * 1000000L, start, end, startVelocity)

        /**
         * Reads one JSON element; an empty document yields [JsonNull.INSTANCE].
         */
        @JvmStatic
        fun parseJsonElement(reader: JsonReader): JsonElement {
            var isEmpty = true
            try {
                // peek throws EOFException on an empty document while isEmpty is still true, which
                // yields JsonNull; an EOFException after peek succeeded means a truncated document
                // and becomes a syntax error.
                reader.peek()
                isEmpty = false
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                if (!isEmpty) {
                    throw JsonSyntaxException(e)
                }
                return JsonNull.INSTANCE
            } catch (e: MalformedJsonException) {
                // MalformedJsonException and EOFException are both IOExceptions, so they are
                // caught before the general IOException clause, which wraps every other I/O
                // failure in JsonIOException.
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        /**
         * Converts a JSON primitive to the narrowest matching Kotlin value; other values pass through.
         */
        @JvmStatic
        fun toJsonNode(value: Any?, index: Int): JsonNode {
            val isTruthy = value != null && value.toString() != "false" &&
                value.toString().isNotEmpty() && value.toString() != "0"
            val converted: Any? = if (value is JsonPrimitive) {
                // Narrower types are tried first: content 42 gives Int 42, 3000000000 gives Long,
                // true gives Boolean, 1.5 gives Double 1.5, other text gives its String; JsonNull
                // fails every step and is passed on unchanged.
                value.intOrNull
                    ?: value.longOrNull
                    ?: value.booleanOrNull
                    ?: value.content.toDoubleOrNull()
                    ?: value.floatOrNull
                    ?: value.contentOrNull
                    ?: value
            } else {
                value
            }
            return JsonNode(converted, index)
        }
    }

    override suspend fun handleCorruption(ex: CorruptionException): Any? {
        // Rethrows the exception unchanged, so corrupted data is reported to the caller instead of
        // being replaced with new data.
        throw ex
    }

    /**
     * Every response is ignored; nothing is recorded or forwarded.
     */
    override fun onResponse(route: NetworkRoute?, response: NetworkResponse) {
    }

    @Throws(JsonReadException::class)
    override fun parseValue(reader: JsonTokenReader, scale: Float): Any {
        // Reads one float and scales it, so 2.5 with scale 4 gives 10.0; a JsonReadException from
        // the read propagates uncaught.
        return JsonValues.readFloat(reader) * scale
    }

    /**
     * Keeps the valid attributes whose stored type is not 1.
     */
    override fun map(input: Any?): Any? {
        // A null input gives an empty map; a non-HashMap input, a non-String key, or a non-String
        // value whose type is not 1 makes its cast throw ClassCastException.
        val attributes = input as HashMap<*, *>?
        val result = HashMap<String?, String?>()
        if (attributes != null) {
            for (entry in attributes.entries) {
                val key = entry.key as String?
                val uuid = UserIdentity.getUuid()
                val database = DatabaseManager.getInstance().openDatabase()
                val columns = arrayOf("type")
                // Without wildcards the LIKE pattern matches only the stored key equal to this key,
                // and that row decides the type.
                val selectionArgs = arrayOf<String?>(key, uuid)
                var cursor: Cursor? = null
                var type: Int
                try {
                    // type starts at -1 and keeps it when no row matches or the query fails, so an
                    // attribute with no stored row is still kept if it validates.
                    type = -1
                    try {
                        cursor = database.query("user_attributes_table", columns, "key LIKE ? AND uuid =? ", selectionArgs, null)
                        if (cursor != null && cursor.count > 0) {
                            cursor.moveToFirst()
                            type = cursor.getInt(cursor.getColumnIndex("type"))
                        }
                    } catch (e: Exception) {
                        // Query errors are logged and swallowed, not rethrown, so one failing key
                        // does not stop the loop over the other entries.
                        SdkLog.error("Failed to get UserAttribute type due to: " + e.message, "IBG-Core", e)
                    }
                } finally {
                    cursor?.close()
                    synchronized(database) {}
                }
                // Example: a stored type of 1 drops the entry even when valid; types -1 or 0 keep
                // it only if AttributeValidator accepts the key and value.
                if (type != 1 && AttributeValidator.isValid(entry.key as String?, entry.value as String?)) {
                    result[entry.key as String?] = entry.value as String?
                }
            }
        }
        return result
    }

    override fun migrate(database: SQLiteDatabase) {
        // Rebuilds the table through a copy: create the new shape, copy every column but
        // in_app_rating, drop the old table, then rename. Copied rows get in_app_rating 0 from its
        // default, and the copy must run before the drop or the rows are lost.
        SqlUtils.execute(
            database,
            "CREATE TABLE IF NOT EXISTS surveys_table_temp ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER DEFAULT 0 ,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT)",
            "INSERT INTO surveys_table_temp(survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale) SELECT survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale FROM surveys_table",
            "DROP TABLE IF EXISTS surveys_table",
            "ALTER TABLE surveys_table_temp RENAME TO surveys_table"
        )
    }

    override fun run() {
        // When there is no provider instance nothing is queued, but the disable line is still
        // logged.
        if (ContextProvider.getInstance() != null) {
            val sessionManager = ContextProvider.getInstance().sessionManager
            // Work is queued only when the reporting state is built and the feature key is both
            // available and enabled; any failed check skips it.
            if (SessionManager.getReportingState() != ReportingState.NOT_BUILT &&
                FeatureFlags.getInstance().isFeatureAvailable("INSTABUG") &&
                FeatureFlags.getInstance().getFeatureState("INSTABUG") == ToggleState.ENABLED
            ) {
                // The session action is handed to the I/O pool while the session manager's lock is
                // held.
                synchronized(sessionManager) {
                    PoolProvider.postIOTask(SessionAction(5, sessionManager))
                }
            }
        }
        CoreLog.log("IBG-Core", "disable")
    }

    override fun get(): Any {
        val flags = ConfigConstants.flagList
        return zzow.c.x().z().toInt()
    }
}
