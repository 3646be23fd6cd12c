package nz.alrevia.feature.widget

import app.widget.theme.ErrorFragment
import o4.u0_2

/**
 * Receiver for the large widget, rendering the same widget content in wide mode.
 */
class AlreviaLargeWidgetReceiver : u0_2() {
    override val b = ErrorFragment(wideMode = true)
}
