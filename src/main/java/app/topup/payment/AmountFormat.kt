package app.topup.payment

import java.math.RoundingMode
import formatting.formatDouble

/**
 * Formats a money amount with the given number of decimals ("#,##0.00" for two decimals with
 * grouping), rounding half to even by default.
 */
fun formatDouble(
    value: Double,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    decimals: Int = 2,
    grouping: Boolean = true,
): String = value.formatDouble(decimals, grouping = grouping, roundingMode = roundingMode)
