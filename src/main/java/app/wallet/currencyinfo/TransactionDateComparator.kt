/*
 * Orders history items newest first by swapping the arguments to compareValues on timestamp.
 */
package app.wallet.currencyinfo

import app.history.ui.TransactionHistoryItem

class TransactionDateComparator<T> : Comparator<TransactionHistoryItem> {
    override fun compare(o1: TransactionHistoryItem, o2: TransactionHistoryItem) =
        compareValues(o2.timestamp, o1.timestamp)
}
