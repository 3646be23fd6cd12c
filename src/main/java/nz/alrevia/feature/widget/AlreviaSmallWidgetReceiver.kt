package nz.alrevia.feature.widget

import app.widget.theme.ErrorFragment
import o4.u0_2

/**
 * Receiver for the small widget, rendering the widget content without a wide mode.
 */
class AlreviaSmallWidgetReceiver : u0_2() {

    override val b = ErrorFragment(null)
}
