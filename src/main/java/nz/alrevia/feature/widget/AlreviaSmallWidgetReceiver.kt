/*
 * Registers a Glance widget receiver whose widget is ErrorFragment built with null.
 */
package nz.alrevia.feature.widget

import app.widget.theme.ErrorFragment
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class AlreviaSmallWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget = ErrorFragment(null)
}
