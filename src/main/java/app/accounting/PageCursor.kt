package app.accounting

import java.util.Date

/**
 * Where a page of the transaction history starts: the lines older than this one.
 */
data class PageCursor(
    val lineNumber: Int,
    val timestamp: Date,
    val transactionId: Int,
)
