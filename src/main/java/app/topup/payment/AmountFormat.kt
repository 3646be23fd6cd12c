package app.topup.payment

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Formats a money amount with the given number of decimals ("#,##0.00" for two decimals with
 * grouping), rounding half to even by default.
 */
fun formatDouble(
    value: Double,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    decimals: Int = 2,
    grouping: Boolean = true,
): String {
    val pattern = (if (grouping) "#,##0" else "0") + (if (decimals == 0) "" else ".") + "0".repeat(decimals)
    val format = DecimalFormat(pattern)
    format.roundingMode = roundingMode
    return format.format(value)
}
