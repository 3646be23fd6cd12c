/*
 * Runs as a coroutine worker that refreshes the home-screen widgets. It finds placed ErrorFragment
 * widgets, logs whether any exist, and cancels the unique "WidgetSync" work when none do.
 * Otherwise it fetches a portfolio summary once per distinct user, then re-renders every widget of
 * both receivers. Its dependencies come from a Hilt entry point on the application, so the
 * constructor takes only the standard worker arguments.
 */
package nz.alrevia.feature.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.AppWidgetId
import dagger.hilt.android.EntryPointAccessors
import app.widget.theme.ErrorFragment
import app.widget.theme.WidgetModelProvider

class AlreviaWidgetWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Resolved when the worker is built; model, config and the loggers all come from this one
     * entry point.
     */
    private val dependencies = EntryPointAccessors.fromApplication(context, WidgetModelProvider::class.java)
    private val widgetDataSource = dependencies.model

    override suspend fun doWork(): Result {
        updateWidgetData()
        return Result.success()
    }

    private suspend fun updateWidgetData() {
        // Holds the Glance ids of every placed widget whose class is ErrorFragment, which covers
        // both receivers.
        val renderedGlanceIds = GlanceAppWidgetManager(context).getGlanceIds(ErrorFragment::class.java)
        val hasRenderedState = renderedGlanceIds.isNotEmpty()
        dependencies.config.forEach { logger ->
            logger.logEvent("has_android_widget", hasRenderedState.toString())
        }

        if (!hasRenderedState) {
            // No widget is placed any more, so the periodic sync is no longer needed
            WorkManager.getInstance(context).cancelUniqueWork("WidgetSync")
            return
        }

        // distinct() keeps two widgets set to the same user from fetching twice, and widgets whose
        // stored state has a null userId are skipped.
        renderedGlanceIds.map { glanceId -> widgetDataSource.loadWidgetState(glanceId) }
            .mapNotNull { it.userId }
            .distinct()
            .forEach { userId ->
                widgetDataSource.fetchPortfolioSummary(userId)
            }
        // Re-render each placed widget with the fetched data, through its own receiver's widget, so
        // the large one keeps its wide mode
        val appWidgetManager = AppWidgetManager.getInstance(context)
        listOf(AlreviaSmallWidgetReceiver(), AlreviaLargeWidgetReceiver()).forEach { receiver ->
            appWidgetManager.getAppWidgetIds(ComponentName(context, receiver.javaClass)).forEach { appWidgetId ->
                receiver.glanceAppWidget.update(context, AppWidgetId(appWidgetId))
            }
        }
    }
}
