package nz.alrevia.feature.widget.configure

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.infosheet.ui.InfoSheet
import o4.d_2
import o4.r0_2
import widget.configure.ConfigurationScreen
import widget.configure.WidgetBaseActivity

class EditWidgetActivity : WidgetBaseActivity() {
    lateinit var mainActivityComponent: ComponentName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to INVALID_APPWIDGET_ID when the launching intent or its extras are missing.
        val appWidgetId =
            intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // An id with no registered widget info, including the fallback id, makes require throw and
        // the activity fails to start.
        if (r0_2(this).b.getAppWidgetInfo(appWidgetId) == null) {
            require(false) { "Invalid AppWidget ID." }
        }

        val glanceId = d_2(appWidgetId)
        setContent {
            InfoSheet {
                ConfigurationScreen(
                    glanceId = glanceId,
                    onCloseClicked = {
                        val resultValue =
                            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        setResult(Activity.RESULT_OK, resultValue)
                        finish()
                    },
                    onReLoginClicked = {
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
