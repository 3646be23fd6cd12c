/*
 * Orders history items by timestamp ascending when sorting a loaded transaction page.
 */
package app.history.ui

class TransactionDateComparator : Comparator<TransactionHistoryItem> {
    override fun compare(a: TransactionHistoryItem, b: TransactionHistoryItem): Int {
        return compareValues(a.timestamp, b.timestamp)
    }
}
