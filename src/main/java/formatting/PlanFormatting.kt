/*
 * A Double extension that builds a DecimalFormat pattern on each call and formats the value with
 * it.
 */
package formatting

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats an amount with the given number of decimals, rounding half to even by default
 * ("#,##0.00" for two decimals with grouping). With trimZeroes a whole amount drops its decimals,
 * so 120.0 gives "120" and 120.5 gives "120.50".
 */
fun Double.formatDouble(
    decimals: Int = 2,
    trimZeroes: Boolean = false,
    grouping: Boolean = false,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
): String {
    // Decimals are dropped only for whole values: this % 1.0 is 0.0 for 120.0 and also for -3.0,
    // so both print without a fraction.
    val shown = if (trimZeroes && this % 1.0 == 0.0) 0 else decimals
    // For example, three decimals without grouping give "0.000", while shown 0 gives just "0", or
    // "#,##0" with grouping.
    val pattern = (if (grouping) "#,##0" else "0") + (if (shown == 0) "" else ".") + "0".repeat(shown)
    // Fixed US symbols make the decimal mark a dot and the grouping separator a comma, whatever
    // the device's locale.
    val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
    format.roundingMode = roundingMode
    return format.format(this)
}
