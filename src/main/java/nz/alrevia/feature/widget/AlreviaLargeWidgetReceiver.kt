/*
 * Registers a Glance widget receiver whose widget is ErrorFragment in wide mode.
 */
package nz.alrevia.feature.widget

import app.widget.theme.ErrorFragment
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class AlreviaLargeWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = ErrorFragment(wideMode = true)
}
