/*
 * Hosts the widget configuration screen for the app widget id passed in the launch intent, and
 * fails fast when that id has no widget info. Both ConfigurationScreen callbacks return RESULT_OK
 * with the id before finishing; the open-app path then starts the main activity in a fresh task.
 */
package nz.alrevia.feature.widget.configure

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.glance.appwidget.AppWidgetId
import app.infosheet.ui.InfoSheetWithDefaults as InfoSheet
import widget.configure.ConfigurationScreen
import widget.configure.WidgetBaseActivity

class EditWidgetActivity : WidgetBaseActivity() {
    /**
     * Must be assigned before onOpenApp runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivityComponent: ComponentName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appWidgetId =
            intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // require(false) always throws IllegalArgumentException, so a missing extra, which becomes
        // INVALID_APPWIDGET_ID, ends onCreate here.
        if (AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId) == null) {
            require(false) { "Invalid AppWidget ID." }
        }

        val glanceId = AppWidgetId(appWidgetId)
        setContent {
            InfoSheet {
                // Each result intent carries the same widget id back, as the host expects from a
                // widget configuration activity.
                ConfigurationScreen(
                    glanceId = glanceId,
                    onConfigured = {
                        val resultValue =
                            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        setResult(Activity.RESULT_OK, resultValue)
                        finish()
                    },
                    onOpenApp = {
                        val resultValue =
                            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        setResult(Activity.RESULT_OK, resultValue)
                        finish()
                        startActivity(android.content.Intent.makeRestartActivityTask(mainActivityComponent)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    },
                )
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
