/*
 * Builds web paths for history rows by placing ids straight into fixed templates, without
 * encoding.
 */
package app.history.ui

/**
 * The web paths a history row opens: the investing activity of a fund order, the details of one
 * ledger line, or a pending payment request.
 */
object Routes {
    object InvestingActivity {
        fun ref(fundId: String, orderId: String): String = "/invest/$fundId/activity/$orderId"
    }

    object TransactionDetails {
        fun ref(transactionId: Int, lineNumber: Int): String = "/wallet/transactions/$transactionId/$lineNumber"
    }

    object PaymentRequests {
        fun ref(id: String): String = "/wallet/payment-requests/$id"
    }
}
