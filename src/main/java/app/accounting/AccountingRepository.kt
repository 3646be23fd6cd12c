/*
 * Declares the suspend calls that read and change the acting account's ledger. Each call is a
 * single request and response that keeps no paging state, so callers must hold the cursor between
 * history pages.
 */
package app.accounting

import app.network.accounting.PaymentRequestsResponse
import app.network.response.CardsResponse
import app.session.request.TopUpWithNewCardRequest
import app.session.request.TopUpWithSavedCardRequest
import retail.response.CardTopUpResponse
import transaction.model.TransactionHistoryResponse

/**
 * The ledger of the account the user acts as: its history, pending payment requests, saved cards
 * and card top-ups.
 */
interface AccountingRepository {
    /**
     * One page of the history, newest first; [cursor] names the last line already shown, or null
     * for the first page.
     */
    suspend fun loadTransactions(cursor: PageCursor?, userId: String, filter: String?): TransactionHistoryResponse

    suspend fun loadPaymentRequests(userId: String): PaymentRequestsResponse

    /**
     * Unlike the other reads, userId may be null here; what null selects is left to the
     * implementation.
     */
    suspend fun getCards(userId: String?): CardsResponse

    /** Tops up with a card that is not saved yet. */
    suspend fun topUp(request: TopUpWithNewCardRequest): CardTopUpResponse

    suspend fun topUpWithSavedCard(request: TopUpWithSavedCardRequest): CardTopUpResponse
}
