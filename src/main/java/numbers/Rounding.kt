package numbers

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds a money amount to whole cents, halves away from zero.
 */
fun Double.round(): Double = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
