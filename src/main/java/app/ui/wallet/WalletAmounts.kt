/*
 * Turns an amount into a dollar string, with the sign placed before the dollar symbol.
 */
package app.ui.wallet

import network.model.Currency
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A balance in this currency as shown to the user: the dollar sign, grouped thousands and whole
 * cents, for example "$1,234.50" or "-$3.20". Every supported currency is a dollar.
 */
fun Currency.formatAmount(amount: Double, decimals: Int = 2): String {
    // With decimals 2 the pattern is "#,##0.00". US symbols keep comma grouping and a dot on any
    // device. A decimals of zero or less drops the fraction, so 1234.5 rounds HALF_UP to "$1,235".
    val format = DecimalFormat("#,##0" + (if (decimals > 0) "." + "0".repeat(decimals) else ""), DecimalFormatSymbols(Locale.US))
    format.roundingMode = RoundingMode.HALF_UP
    val digits = format.format(Math.abs(amount))
    // The sign comes from the unrounded amount, so -0.001 shows as "-$0.00".
    return (if (amount < 0) "-$" else "$") + digits
}
