package unnamed

/**
 * Appends the currency code to a formatted amount: "1.50" becomes "1.50 NZD". Instant bank top-ups
 * are made from New Zealand bank accounts, so the amount is always in New Zealand dollars.
 */
fun String.addCurrencySuffix(): String = "$this NZD"
