package app.core.helpers

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.core.view.allViews
import lorrarel.CrashReporting
import app.instabug.core.SdkHelper
import app.migration2.DatabaseMigration
import app.schema.SchemaHelper
import app.session2.SessionUserData
import com.instabug.library.util.threading.PoolProvider
import analytics.tasks.ValueSupplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import networklogs.NetworkLogs
import nz.alrevia.app.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.ThreadPoolExecutor
import io.ktor.network.sockets.ConnectTimeoutException
import com.google.android.gms.internal.measurement.ld_2
import com.google.android.gms.internal.measurement.z4_2
import app.core.functional.Filter
import constraints.IntrinsicsPolicy
import constraints.InlineConstraintSet
import constraints.LayoutMeasurePolicy
import constraints.LayoutMeasurer
import constraints.LayoutParentData
import constraints.LayoutScope
import constraints.LayoutState
import ids.GeneratedId
import kotlinx.coroutines.yield
import listeners.ContextListener
import helpers.AppHelper
import logging.Logger
import pooling.ReleaseListenerHolder
import references.LayoutReference
import requests.RequestData
import sessions.UserSessionManager
import timeouts.RequestTimeout
import units.PackedSize
import user.UserEvent
import user.UserIdentity

/**
 * a class that collects helping methods used in SDK
 */
class AppHelpers() : DatabaseMigration, ValueSupplier, Filter {

    constructor(source: z4_2) : this()

    companion object {

        @JvmField
        val INSTANCE = AppHelpers()

        /**
         * pack Size compact
         */
        @JvmStatic
        fun packSizeCompact(width: Float, height: Float): Long {
            // Width's float bits go into the high 32 bits and height's into the low 32. For
            // example, 1f and 2f pack to 0x3F800000_40000000.
            val wh = width.toBits().toLong()
            val wl = height.toBits().toLong()
            // The mask is needed because toLong() sign-extends. Without it, a height with its sign
            // bit set, such as -1f (0xBF800000), would overwrite the width bits with ones.
            return (wh shl 32) or (wl and 0x0000_0000_FFFF_FFFF)
        }

        /**
         * pack Size dense
         */
        @JvmStatic
        fun packSizeDense(width: Float, height: Float): Long {
            // Same layout as packSizeCompact: width bits in the high half, height bits in the low
            // half.
            val wh = width.toBits().toLong()
            val wl = height.toBits().toLong()
            return (wh shl 32) or (wl and 0x0000_0000_FFFF_FFFF)
        }

        /** Build user data
         * according to IBG and  user data page enablement
         */
        @JvmStatic
        fun buildSessionInfo(userSessionManager: ContextListener): SessionUserData {
            val uuid = UserIdentity.getUUID()

            // Only reported when the users page is enabled
            val userName =
                if (SdkHelper.isUsersPageEnabled()) UserIdentity.getUserName() else null
            val userId = if (SdkHelper.isUsersPageEnabled()) UserIdentity.getUserId() else null

            // Production usage follows the same users-page flag as the name and id.
            val productionUsage = SdkHelper.isUsersPageEnabled()

            val lastFiveNetworkEvents: String
            if (SdkHelper.isUsersPageEnabled()) {
                // A copy of the events is taken before serializing.
                val eventsList = NetworkLogs.getInstance().userEvents.toList()
                val lastFiveNetworkEventsResult = runCatching {
                    UserEvent.toJsonArray(eventsList)
                        .toString()
                }
                lastFiveNetworkEventsResult.exceptionOrNull()?.let {
                    CrashReporting.report(0, "parsing user events got error: ${it.message ?: ""}", it)
                }
                lastFiveNetworkEventsResult.exceptionOrNull()?.let {
                    Logger.error("IBG-Core", "parsing user events got error: ${it.message ?: ""}", it)
                }
                // If serializing fails, the error goes to both crash reporting and the log, and an
                // empty JSON array is sent instead.
                lastFiveNetworkEvents = lastFiveNetworkEventsResult.getOrNull() ?: "[]"
            } else {
                // With the users page disabled, only the event keys are sent.
                lastFiveNetworkEvents = UserEvent.keysAsJsonArray(
                    NetworkLogs.getInstance().userEvents.toList()
                )
                    .toString()
            }


            // Custom User Attributes
            val customUserAttributes = if (SdkHelper.isUsersPageEnabled()) {
                val userAttributes = (userSessionManager as UserSessionManager).getCustomAttributes()
                // With the users page enabled, the full attribute object is sent; if there are no
                // attributes, an empty JSON object is sent.
                userAttributes?.toString() ?: "{}"
            } else {
                val userAttributes = (userSessionManager as UserSessionManager).getCustomAttributes()
                // With the users page disabled, only the attribute keys are sent, as an array.
                userAttributes?.toKeysJson() ?: "[]"
            }

            return SessionUserData(
                uuid,
                userName,
                userId,
                customUserAttributes,
                productionUsage,
                lastFiveNetworkEvents
            )
        }

        /**
         * check if service is running in foreground
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun isServiceRunningInForeground(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // Integer.MAX_VALUE is passed so the returned list is not cut short.
            val runningServices = manager?.getRunningServices(Integer.MAX_VALUE)

            // A missing ActivityManager or an empty list yields false.
            if (!runningServices.isNullOrEmpty()) {
                for (service in runningServices) {
                    if (service.foreground) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * maps composable nodes to their layout id
         */
        @JvmStatic
        fun mapMeasurablesToLayoutIds(
            state: LayoutState,
            measurables: List<Measurable>
        ) {
            for (measurable in measurables) {
                // Lookup order is the layoutId modifier, then the parent data's id. If neither is
                // set, a fresh GeneratedId is made on each call.
                val layoutId = measurable.layoutId
                    ?: (measurable.parentData as? LayoutParentData)?.layoutId()
                    ?: GeneratedId()
                val layoutInfo = state.reference(layoutId)
                if (layoutInfo is LayoutReference) {
                    layoutInfo.view = measurable
                    layoutInfo.widget?.companionWidget = measurable
                }

                val parentId = (measurable.parentData as? LayoutParentData)?.parentId()
                // Only String ids are recorded under their parent in state.tags.
                if (parentId != null && layoutId is String) {
                    val layoutId = layoutId as String
                    val layoutInfo = state.reference(layoutId)
                    if (layoutInfo is LayoutReference) {
                        // The list for a parent is created on its first child.
                        state.tags.getOrPut(parentId) { ArrayList() }.add(layoutId)
                    }
                }
            }
        }

        @JvmStatic
        inline fun getIoExecutor(): ThreadPoolExecutor {
            return synchronized(AppHelper.primary) {
                PoolProvider.getInstance().getIOExecutor()
            }
        }

        // Releases the listeners of the view and of all views below it, last registered first.
        @JvmStatic
        fun notifyPoolingContainers(view: View) {
            // allViews includes the view itself as well as every descendant.
            for (descendant in view.allViews) {
                val holder = getPoolingContainerListenerHolder(descendant)
                val listeners = holder.listeners
                // Goes by index from the end, so listeners are released in reverse order of
                // registration.
                for (i in listeners.indices.reversed()) {
                    listeners[i].onRelease()
                }
            }
        }

        /**
         * get the appWidget key from the app widget ID
         */
        @JvmStatic
        fun appWidgetKey(appWidgetId: Int) = "appWidget-$appWidgetId"

        /**
         * Reads the two widget sizes from the options bundle. A size is null when one of its
         * dimensions is missing or zero.
         */
        @JvmStatic
        fun getAppWidgetSizes(extras: Bundle): List<PackedSize?> {
            fun Bundle.toSize(
                widthKey: String,
                heightKey: String
            ): PackedSize? {
                // A missing key reads as 0, so absent and zero dimensions are treated the same.
                val height = extras.getInt(heightKey, 0)
                val width = extras.getInt(widthKey, 0)
                return if (width != 0 && height != 0) {
                    PackedSize(packSizeDense(width.toFloat(), height.toFloat()))
                } else {
                    null
                }
            }

            // List position identifies the pair. The first entry is max width with min height, the
            // second is min width with max height.
            return listOf(
                extras.toSize(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
                extras.toSize(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            )
        }


        // The holder is created and stored as a tag on first access, so later calls on the same
        // view return the same holder.
        @JvmStatic
        inline fun getPoolingContainerListenerHolder(view: View): ReleaseListenerHolder =
            (view.getTag(R.id.pooling_container_listener_holder_tag) as ReleaseListenerHolder?)
                ?: ReleaseListenerHolder().also { result ->
                    view.setTag(R.id.pooling_container_listener_holder_tag, result)
                }

        /**
         * remember measure policy
         */
        @Composable
        @JvmStatic
        fun rememberMeasurePolicy(
            scope: LayoutScope,
            remeasureRequesterState: MutableState<Boolean>,
            measurer: LayoutMeasurer
        ): Pair<LayoutMeasurePolicy, IntrinsicsPolicy> {
            val state = remember { InlineConstraintSet(scope) }
            // The key is a constant, so the pair is built on the first composition and reused
            // after that, like the remembered state above it.
            return remember(257) {
                val measurePolicy = LayoutMeasurePolicy(measurer, state, remeasureRequesterState)
                val intrinsicsPolicy = IntrinsicsPolicy(remeasureRequesterState, state)
                return@remember Pair(measurePolicy, intrinsicsPolicy)
            }
        }

        /**
         * Rounds this [Double] to the nearest [Int] value.
         * In the case when `this` value `x` is exactly halfway between two integers,
         * this function returns the integer closest to positive infinity.
         *
         * Special cases:
         *
         * * If the result is greater than [Int.MAX_VALUE], [Int.MAX_VALUE] is returned.
         * * If the result is less than [Int.MIN_VALUE], [Int.MIN_VALUE] is returned.
         * * If `this` value is `NaN`, an [IllegalArgumentException] is thrown.
         */
        @JvmStatic
        fun roundToIntSafe(value: Double): Int {
            // NaN must be rejected first. Both comparisons below are false for NaN, and
            // Math.round(NaN) returns 0.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return when {
                // Clamping happens before rounding because Math.round(Double) returns a Long, and
                // toInt() would wrap. For example, 3e9 gives Int.MAX_VALUE rather than a negative
                // number.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        /**
         * Rounds this [Float] to the nearest [Int] value.
         * In the case when `this` value `x` is exactly halfway between two integers,
         * this function returns the integer closest to positive infinity.
         *
         * Special cases:
         *
         * * If this value is less or equal to [Int.MIN_VALUE], [Int.MIN_VALUE] is returned.
         * * If this value is greater or equal to [Int.MAX_VALUE], [Int.MAX_VALUE] is returned.
         * * If `this` value is `NaN`, an [IllegalArgumentException] is thrown.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round(Float) already saturates at the Int bounds. Halves round up, so -2.5f
            // gives -2.
            return Math.round(value)
        }

        /**
         * Rounds this [Double] to the nearest [Long] value.
         * In the case when `this` value `x` is exactly halfway between two [Long] values,
         * this function returns the [Long] value closest to positive infinity.
         *
         * Special cases:
         *
         * * If the result is greater than [Long.MAX_VALUE], [Long.MAX_VALUE] is returned.
         * * If the result is less than [Long.MIN_VALUE], [Long.MIN_VALUE] is returned.
         * * If `this` value is `NaN`, an [IllegalArgumentException] is thrown.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round(Double) already saturates at the Long bounds.
            return Math.round(value)
        }

        /**
         * Round to 2 decimal places
         * [BigDecimal.setScale] :  The rounding mode for this set operation.
         * Note that this always rounds towards negative infinity
         */
        @JvmStatic
        fun roundToTwoDecimals(value: Double): Double {
            // Going through toString() starts from the shortest decimal form, not the exact binary
            // value. For example, 0.29 floors to 0.29 here, while BigDecimal(0.29) (0.2899…) would
            // floor to 0.28. FLOOR moves negatives down: -1.234 gives -1.24.
            return BigDecimal(value.toString())
                .setScale(2, RoundingMode.FLOOR).toDouble()
        }

        /**
         * Runs [block] on [connection] and rethrows connect timeouts as [ConnectTimeoutException].
         */
        @JvmStatic
        suspend fun <T> executeWithConnectTimeout(
            connection: HttpURLConnection,
            request: RequestData,
            block: (HttpURLConnection) -> T
        ): T {
            return try {
                block(connection)
            } catch (sourceException: Throwable) {
                // yield() throws CancellationException if the coroutine was cancelled while block
                // ran, so a cancelled call ends with that instead of the wrapped error.
                yield()
                // A ConnectException counts as a timeout only if its message mentions "timed out".
                // Other connect failures fall through and are rethrown unchanged.
                val testForSocketError: Boolean =
                    (sourceException is SocketTimeoutException) ||
                            (sourceException is ConnectException &&
                                    sourceException.message?.contains("timed out") == true)
                if (testForSocketError) {
                    val connectTimeoutMs =
                        (request.timeoutConfig() as RequestTimeout.Config?)?.connectTimeoutMillis() ?: "unknown"
                    val exception =
                        ConnectTimeoutException(
                            "Connect timeout has expired [url=${request.url}, connect_timeout=$connectTimeoutMs ms]",
                            sourceException
                        )
                    throw exception
                }
                throw sourceException
            }
        }
    }

    override fun migrate(database: SQLiteDatabase) {
        // Steps must run in this order. Rows are copied into the temp table, the old table is
        // dropped, and only then can the temp table take its name.
        SchemaHelper.executeStatements(
            database,
            "Alter TABLE session_table ADD COLUMN production_usage TEXT",
            "CREATE TABLE IF NOT EXISTS anrs_table_temp ( " +
                    "anr_id TEXT, " +
                    "anr_main_thread_data TEXT, " +
                    "anr_rest_of_threads_data TEXT, " +
                    "anr_upload_state INTEGER, " +
                    "temporary_server_token TEXT, " +
                    "state TEXT, " +
                    "long_message TEXT DEFAULT \"\")",
            "INSERT INTO anrs_table_temp(" +
                    "anr_id," +
                    "anr_main_thread_data," +
                    "anr_rest_of_threads_data," +
                    "anr_upload_state," +
                    "temporary_server_token," +
                    "state) " +
                    "SELECT " +
                    "anr_id," +
                    "anr_main_thread_data," +
                    "anr_rest_of_threads_data," +
                    "anr_upload_state," +
                    "temporary_server_token," +
                    "state " +
                    "FROM anrs_table",
            "DROP TABLE IF EXISTS anrs_table")
        // Runs after the drop; otherwise the rename would clash with the existing anrs_table.
        database.execSQL("ALTER TABLE anrs_table_temp RENAME TO anrs_table")
    }

    override fun get(): Any = ld_2.c.get().a()

}
