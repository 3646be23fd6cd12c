/*
 * Stores, reads and deletes bug reports in a SQLite table named bugs_table, and reads survey rows,
 * through the database handle that DatabaseManager opens. It also handles the results of the
 * live-app check by updating SurveysSettings, creates two APM attribute tables during migration,
 * and parses survey JSON. The companion object adds static helpers for mapping log priorities,
 * printing stack traces, Compose modifiers, mapping prices to currencies and copying collections
 * into arrays. Each database method opens the handle itself, ends any transaction it starts in a
 * finally block, and then briefly enters the handle's monitor. The class keeps no instance state,
 * so each database call stands alone.
 */
package perflog

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import attachments.AttachmentsDbHelper
import bugs.Bug
import bugs.BugState
import bugsdb.BugsDbHelper
import com.google.android.gms.internal.measurement.hb_2
import com.google.android.gms.internal.measurement.ib_2
import com.instabug.library.model.State
import com.instabug.library.networkv2.RequestResponse
import currency.CurrencyCode
import database.DatabaseManager
import errors.Throwables
import flags.FlagSupplier
import flags.MeasurementFlags
import interaction.ClickableSingleFactory
import java.io.FileNotFoundException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.NoWhenBranchMatchedException
import layout.MaxIntrinsicSizeModifier
import layout.MinIntrinsicSizeModifier
import livecheck.LiveAppChecker
import logging.LogLevel
import logger.Logger
import logging.Priority
import logs.LogHelper
import app.migration2.DatabaseMigration
import models.Attachment
import network.ApiRequest
import nonfatal.NonFatals
import org.json.JSONArray
import org.json.JSONObject
import parsers.ResponseParser
import parsing.ItemParser
import pricing.Price
import reporting.ErrorReporting
import resultimpl.ListResult
import results.ParseResult
import com.instabug.library.util.InstabugSDKLogger
import surveydb.SurveyCursorParser
import surveysettings.SurveysSettings
import tasks.ReturnableTask
import transform.Transformer
import util.ClassUtil

/**
 * Each override below serves one of these interfaces. With no instance fields, any instance,
 * including DEFAULT and SHARED, behaves the same.
 */
class FeatureHelper() : Transformer, BugsDbHelper, DatabaseMigration, ReturnableTask, ApiRequest.Callbacks,
    ResponseParser, FlagSupplier {

    /**
     * Ignores its argument and delegates to the no-argument constructor.
     */
    constructor(ignored: Any?) : this()

    companion object {
        @JvmField
        var primary: FeatureHelper? = null

        @JvmField
        var secondary: FeatureHelper? = null

        @JvmField
        var isEnabled: Boolean = false

        @JvmField
        val DEFAULT = FeatureHelper()

        @JvmField
        val SHARED = FeatureHelper()

        @JvmStatic
        fun mapPriorityToLevel(priority: Priority): LogLevel = when (priority.ordinal) {
            0 -> LogLevel.VERBOSE
            1 -> LogLevel.DEBUG
            2 -> LogLevel.INFO
            3 -> LogLevel.WARN
            4 -> LogLevel.ERROR
            5 -> LogLevel.ASSERT
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun Throwable.getStackTraceString(): String {
            // 256 is only the starting buffer size, and the writer grows as the trace needs. The
            // PrintWriter has no autoflush, so the explicit flush must run before the buffer is
            // read.
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        @JvmStatic
        fun mapLevelToPriority(level: LogLevel): Priority = when (level.ordinal) {
            0 -> Priority.VERBOSE
            1 -> Priority.DEBUG
            2 -> Priority.INFO
            3 -> Priority.WARN
            4 -> Priority.ERROR
            5 -> Priority.ASSERT
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun Any.logWithPriority(priority: Priority = Priority.WARN, msg: String? = null, error: Throwable) {
            val arm = mapPriorityToLevel(priority)
            val logger = Logger.current
            if (logger.isLoggable(arm)) {
                val tag = msg ?: ClassUtil.getClassTag(this)
                logger.log(arm, tag, Throwables.asLog(error))
            }
            val reporter = ErrorReporting.reporter
            if (reporter != null) {
                reporter.report(error)
            }
        }

        @JvmStatic
        fun Modifier.clickableSingle(
            enabled: Boolean = true,
            onClick: () -> Unit
        ): Modifier {
            // composed builds the click handling inside each composition through
            // ClickableSingleFactory, which receives enabled and onClick. NoInspectorInfo means
            // tooling sees no inspector details for this modifier.
            return this.composed(NoInspectorInfo, ClickableSingleFactory(enabled, null, null, onClick))
        }

        @JvmStatic
        fun Price.toCurrency(): CurrencyCode {
            // Maps by the currency's ordinal: 0 gives NZD, 1 gives AUD and 2 gives USD, and any
            // later constant throws.
            return when (currency.ordinal) {
                0 -> CurrencyCode.NZD
                1 -> CurrencyCode.AUD
                2 -> CurrencyCode.USD
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun Modifier.intrinsicSize(intrinsicSize: Int): Modifier {
            // 0 stands for a missing value; 1 selects the minimum, 2 the maximum
            if (intrinsicSize == 0) {
                throw NullPointerException()
            }
            // Subtracting one turns 1 into branch 0 (minimum) and 2 into branch 1 (maximum). Any
            // other nonzero value, such as 3 or -1, reaches the else branch and throws.
            return when (intrinsicSize - 1) {
                0 -> this.then(MinIntrinsicSizeModifier)
                1 -> this.then(MaxIntrinsicSizeModifier)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun <T> Collection<T>.toArray(): Array<Any?> {
            val size: Int = this.size
            if (size == 0) {
                return EMPTY_ARRAY
            } else {
                val iterator: Iterator<*> = this.iterator()
                if (!iterator.hasNext()) {
                    return EMPTY_ARRAY
                } else {
                    var result: Array<Any?> = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        // nextIndex is the number of elements stored so far, counting the one
                        // written on this pass.
                        val nextIndex = i + 1
                        result[i] = iterator.next()
                        if (nextIndex >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Growth is about 1.5 times: 4 stored elements give (13 ushr 1) = 6,
                            // and 10 give 15. If nextIndex * 3 + 1 overflows, the shifted value
                            // can land at or below nextIndex, and the next check catches that
                            // case.
                            var newSize: Int =
                                (nextIndex * 3 + 1) ushr 1
                            // When growth fails, the size is capped at 2147483645. Once the count
                            // has already reached that cap, no larger array is possible, so it
                            // throws OutOfMemoryError.
                            if (newSize <= nextIndex) {
                                if (nextIndex >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ended before the array filled, so a copy trimmed to the
                            // stored count is returned.
                            return Arrays.copyOf(result, nextIndex)
                        }
                        i = nextIndex
                    }
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> Collection<T>.toArray(array: Array<Any?>): Array<Any?> {
            val size: Int = this.size
            if (size == 0) {
                // For empty input, clearing the first slot marks that no elements were written
                // into the caller's array.
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            } else {
                val iterator: Iterator<*> = this.iterator()
                if (!iterator.hasNext()) {
                    if (array.size > 0) {
                        array[0] = null
                    }
                    return array
                } else {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        val newArray: Any =
                            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                        newArray as Array<Any?>
                    }
                    var i = 0
                    while (true) {
                        val nextIndex = i + 1
                        result[i] = iterator.next()
                        if (nextIndex >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize: Int =
                                (nextIndex * 3 + 1) ushr 1
                            if (newSize <= nextIndex) {
                                if (nextIndex >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // A shortfall inside the caller's own array is marked with a null
                            // instead of a copy, so the caller keeps its array. A grown or newly
                            // allocated array is trimmed instead.
                            if (result === array) {
                                array[nextIndex] = null
                                return array
                            }
                            return Arrays.copyOf(result, nextIndex)
                        }
                        i = nextIndex
                    }
                }
            }
        }

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)
    }

    /**
     * Rebuilds Bug objects from every row, and a null context returns an empty list. Any exception
     * while reading a row, such as an unknown bug_state name in BugState.valueOf or a malformed
     * categories_list, ends the whole loop in the outer catch. The bugs added before that point
     * are still returned.
     */
    override fun collect(sharedPreferences: Context?): ArrayList<Bug> {
        if (sharedPreferences == null) {
            InstabugSDKLogger.e("IBG-BR", "Context is null while retrieving bugs from DB.")
            return ArrayList<Bug>()
        }
        val bugsCacheHandler = DatabaseManager.getInstance().openDatabase()
        val bugs = ArrayList<Bug>()
        var bugsCursor: Cursor? = null
        try {
            bugsCursor = bugsCacheHandler.queryOrdered(
                "bugs_table",
                null,
                null,
                null,
                null,
                null
            )
            if (bugsCursor != null && bugsCursor.moveToFirst()) do {
                val bug = Bug()
                bug.id =
                    bugsCursor.getString(bugsCursor.getColumnIndex("id"))
                bug.message =
                    bugsCursor.getString(bugsCursor.getColumnIndex("message"))
                bug.bugState = BugState.valueOf(
                    bugsCursor.getString(
                        bugsCursor.getColumnIndex("bug_state")
                    )
                )
                bug.temporaryServerToken =
                    bugsCursor.getString(bugsCursor.getColumnIndex("temporary_server_token"))
                bug.type =
                    bugsCursor.getString(bugsCursor.getColumnIndex("type"))
                bug.setCategories(
                    JSONArray(
                        bugsCursor.getString(bugsCursor.getColumnIndex("categories_list"))
                    )
                )
                bug.viewHierarchy =
                    bugsCursor.getString(bugsCursor.getColumnIndex("view_hierarchy"))
                // The state column may be empty, in which case null is passed on instead of a
                // parsed Uri.
                var state: Uri? = null
                val stateString =
                    bugsCursor.getString(bugsCursor.getColumnIndex("state"))
                if (stateString != null) {
                    state = Uri.parse(stateString)
                }
                // A failure here is reported and logged, and the bug is kept without a state.
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                // avoid stopping the whole read.
                try {
                    bug.state = State.f(sharedPreferences, state)
                } catch (e: OutOfMemoryError) {
                    NonFatals.report(0, "retrieving bug state throws OOM", e)
                    InstabugSDKLogger.e("IBG-BR", "Retrieving bug state throws an exception", e)
                } catch (e: Exception) {
                    NonFatals.report(0, "retrieving bug state throws OOM", e)
                    InstabugSDKLogger.e("IBG-BR", "Retrieving bug state throws an exception", e)
                }
                // Rows with a null id are skipped. Attachments are read through the same open
                // handle and wrapped in a CopyOnWriteArrayList.
                val bugId: String? = bug.id
                if (bugId != null) {
                    bug.attachments = CopyOnWriteArrayList(AttachmentsDbHelper.retrieve(bugsCacheHandler, bugId))
                    bugs.add(bug)
                }
            } while (bugsCursor.moveToNext())
        } catch (e: Exception) {
            InstabugSDKLogger.e("IBG-BR", "retrieve bug reports failed: ", e)
            NonFatals.report(0, "retrieve bug reports failed: " + e.message, e)
        } finally {
            // The cursor is closed on success and on failure.
            bugsCursor?.close()
            // Waits until no other caller holds the database lock
            synchronized(bugsCacheHandler) {}
        }
        return bugs
    }

    override fun apply(o: Any?): Any? {
        // The cast fails with ClassCastException for input that is not a collection. The
        // LinkedHashSet keeps the first-seen order and drops duplicate views. For example, views
        // [A, instabug X, A] give [A].
        val views = o as Collection<View>
        val filtered: MutableCollection<View> = LinkedHashSet()
        for (view in views) {
            if (!view.javaClass.name.startsWith("com.instabug")) {
                filtered.add(view)
            }
        }
        return filtered
    }

    override fun flush() {
        val bugsCacheHandler = DatabaseManager.getInstance().openDatabase()
        bugsCacheHandler.beginTransaction()
        try {
            // Removes the table itself, not just its rows as reset does. IF EXISTS lets repeated
            // calls succeed.
            bugsCacheHandler.execSQL("DROP TABLE IF EXISTS bugs_table")
            bugsCacheHandler.setTransactionSuccessful()
        } finally {
            bugsCacheHandler.endTransaction()
            synchronized(bugsCacheHandler) {}
        }
    }

    override fun onLiveAppCheckError(e: Any?) {
        val err = e as Throwable
        // A FileNotFoundException gets its own message. In both cases the app is marked not live
        // and the check is marked done.
        val msg = when (err) {
            is FileNotFoundException -> "Couldn't find this app on playstore"
            else -> "checkingIsLiveApp got error: $err"
        }
        InstabugSDKLogger.w("IBG-Surveys", msg)
        SurveysSettings.getInstance().isAppLive = false
        SurveysSettings.getInstance().isLiveAppCheckDone = true
    }

    /**
     * Inserts the bug and returns the row id from insert, or -1 without touching the database when
     * the id is null. No catch exists, so a failure ends the transaction without marking it
     * successful and the exception reaches the caller.
     */
    override fun getDuration(bug: Bug): Long {
        val bugId = bug.id
        if (bugId == null) {
            InstabugSDKLogger.e("IBG-BR", "Couldn't save the bug to DB because its ID is null")
            return -1
        }
        val bugsCacheHandler = DatabaseManager.getInstance().openDatabase()
        bugsCacheHandler.beginTransaction()
        return try {
            val cv = ContentValues()
            cv.put("id", bugId)
            cv.put("message", bug.message)
            cv.put("bug_state", bug.bugState.name)
            val serverToken = bug.temporaryServerToken
            // Null optional fields are left out of the ContentValues, so their columns stay unset
            // in the inserted row.
            if (serverToken != null) {
                cv.put("temporary_server_token", serverToken)
            }
            cv.put("type", bug.type)
            cv.put("categories_list", bug.categoriesJson().toString())
            val vh = bug.viewHierarchy
            if (vh != null) {
                cv.put("view_hierarchy", vh)
            }
            val state = bug.state
            if (state != null) {
                val uri = state.L
                if (uri != null) {
                    cv.put("state", uri.toString())
                }
            }
            // The cast throws if the attachments are not a CopyOnWriteArrayList. Attachments are
            // inserted before the bug row, and each returned id is written back unless it is -1.
            for (attachment in bug.getAttachments() as CopyOnWriteArrayList<Attachment>) {
                val attachmentId: Long =
                    AttachmentsDbHelper.insert(attachment, bug.id)
                if (attachmentId != -1L) {
                    attachment.id = attachmentId
                }
            }
            val rowId = bugsCacheHandler.insert("bugs_table", cv)
            bugsCacheHandler.setTransactionSuccessful()
            rowId
        } finally {
            bugsCacheHandler.endTransaction()
            synchronized(bugsCacheHandler) {}
        }
    }

    fun stripBrackets(str: String): String {
        // Removes every bracket anywhere in the string, not just at its ends: "[a, [b]]" becomes
        // "a, b".
        return str.replace("[", "").replace("]", "")
    }

    override fun onLiveAppCheckSuccess(e: Any?) {
        val response: RequestResponse = e as RequestResponse
        val message: String = "checkingIsLiveApp succeeded, Response code: " + response.responseCode
        InstabugSDKLogger.v(LiveAppChecker::class.java.simpleName, message)
        SurveysSettings.getInstance().isLiveAppCheckDone = true
        // Only code 200 counts as live. Any other code, such as 404, marks the app not live, but
        // the check is still recorded as done.
        SurveysSettings.getInstance().isAppLive = response.responseCode == 200
    }

    override fun migrate(db: SQLiteDatabase) {
        // The two tables have the same columns and differ only in the log table they reference. ON
        // DELETE CASCADE removes attribute rows when their log row is deleted, and SQLite enforces
        // this only while foreign keys are enabled. IF NOT EXISTS makes a rerun do nothing.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )"
        )
    }

    override fun run(): Any? {
        val cacheHandler = DatabaseManager.getInstance().openDatabase()
        var cursor: Cursor? = null
        try {
            cursor = cacheHandler.query(
                "surveys_table",
                null,
                null,
                null,
                null
            )
            val surveyList = ArrayList<Any?>()
            // A null cursor yields an empty list.
            if (cursor == null) {
                return surveyList
            }
            if (!cursor.moveToFirst() && !cursor.isClosed) {
                cursor.close()
            } else {
                do {
                    // Each row is turned into one survey by SurveyCursorParser.fromCursor.
                    surveyList.add(SurveyCursorParser.fromCursor(cursor))
                } while (cursor.moveToNext())
                InstabugSDKLogger.d(
                    "IBG-Surveys",
                    surveyList.size.toString() + " surveys have been retrieved from DB"
                )
            }
            return surveyList
        } catch (e: Exception) {
            LogHelper.logError(
                " retrieve surveys failed: " + e.message,
                "IBG-Surveys",
                e
            )
            // On failure, surveys already parsed are discarded and a new empty list is returned.
            return ArrayList<Any?>()
        } finally {
            cursor?.close()
            synchronized(cacheHandler) {}
        }
    }

    override fun getSettings(): Any? {
        val allFlags = MeasurementFlags.ALL
        return (hb_2.c.b.x() as ib_2).y()
    }

    override fun parseSurveyResponse(response: JSONObject): ParseResult {
        // Parsing is all or nothing: a missing "data" array gives an empty list, and an exception
        // on any item replaces the whole result with an empty list. optJSONObject yields null for
        // entries that are not objects, and that null is passed to ItemParser.parse.
        val items = runCatching {
            val surveysArray: JSONArray = response.optJSONArray("data") ?: JSONArray()
            (0 until surveysArray.length()).map { ItemParser.parse(surveysArray.optJSONObject(it)) }
        }.getOrDefault(emptyList())
        return ListResult(items)
    }

    override fun reset() {
        val bugsCacheHandler = DatabaseManager.getInstance().openDatabase()
        bugsCacheHandler.beginTransaction()
        try {
            // A null where clause deletes every row but keeps the table, unlike flush.
            bugsCacheHandler.delete(
                "bugs_table",
                null,
                null
            )
            bugsCacheHandler.setTransactionSuccessful()
        } finally {
            bugsCacheHandler.endTransaction()
            synchronized(bugsCacheHandler) {}
        }
    }

    override fun remove(bugId: String) {
        val bugsCacheHandler = DatabaseManager.getInstance().openDatabase()
        val strings = arrayOf(bugId)
        bugsCacheHandler.beginTransaction()
        try {
            // The id is bound as a parameter instead of being placed in the SQL text. An unknown
            // id deletes nothing, and every row sharing the id is removed.
            bugsCacheHandler.delete(
                "bugs_table",
                "id=? ",
                strings
            )
            bugsCacheHandler.setTransactionSuccessful()
        } finally {
            bugsCacheHandler.endTransaction()
            synchronized(bugsCacheHandler) {}
        }
    }
}
