package app.pritaza.ui

/**
 * Result reported back from the ZenleZa flow; either field may be null.
 */
data class ZenleZaResult(
    val paymentId: String?,
    val errorMessage: String?
)
