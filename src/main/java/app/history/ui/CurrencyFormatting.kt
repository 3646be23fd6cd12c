package app.history.ui

import formatting.formatDouble
import java.math.RoundingMode
import kotlin.math.abs

/**
 * An amount as a history row shows it: the dollar sign, grouped thousands and whole cents, for
 * example "$1,234.50" or "-$3.20"; the currency code is added by the caller.
 */
fun Double.formatCurrency(): String =
    (if (this < 0) "-$" else "$") + abs(this).formatDouble(grouping = true, roundingMode = RoundingMode.HALF_UP)
