/*
 * Maps each transaction filter option to its display text; the when has no else, so every option
 * needs a label.
 */
package app.wallet.currencyinfo

import transaction.model.FilterOption as TransactionFilter

/** The history filter's name as the wallet shows it, on the filter chip and in the filter sheet. */
fun TransactionFilter.label(): String = when (this) {
    TransactionFilter.MoneyIn -> "Money in"
    TransactionFilter.MoneyOut -> "Money out"
    TransactionFilter.Investing -> "Investing"
}
