/*
 * Implements the ledger repository as a thin pass-through to the accounting API. It adds only the
 * page size and the unpacking of the history cursor into three before-parameters.
 */
package app.accounting

import app.network.accounting.PaymentRequestsResponse
import app.network.api.AccountingApi
import app.network.response.CardsResponse
import app.session.request.TopUpWithNewCardRequest
import app.session.request.TopUpWithSavedCardRequest
import retail.response.CardTopUpResponse
import transaction.model.TransactionHistoryResponse

class DefaultAccountingRepository(
    private val accountingApi: AccountingApi,
) : AccountingRepository {

    /**
     * A null cursor makes all three before-values null, which requests the first page. Otherwise
     * the cursor's timestamp is sent as epoch milliseconds in a string; for example, a Date one
     * second after the epoch is sent as "1000".
     */
    override suspend fun loadTransactions(cursor: PageCursor?, userId: String, filter: String?): TransactionHistoryResponse =
        accountingApi.getTransactionHistory(
            beforeLineNumber = cursor?.lineNumber,
            beforeTimestamp = cursor?.timestamp?.time?.toString(),
            beforeTransactionId = cursor?.transactionId,
            limit = PAGE_SIZE,
            actingAsId = userId,
            filter = filter,
        )

    override suspend fun loadPaymentRequests(userId: String): PaymentRequestsResponse =
        accountingApi.getPaymentRequests(userId)

    override suspend fun getCards(userId: String?): CardsResponse = accountingApi.getCards(userId)

    override suspend fun topUp(request: TopUpWithNewCardRequest): CardTopUpResponse = accountingApi.topUpWithNewCard(request)

    override suspend fun topUpWithSavedCard(request: TopUpWithSavedCardRequest): CardTopUpResponse =
        accountingApi.topUpWithSavedCard(request)

    private companion object {
        // Every history request sends a limit of 50.
        const val PAGE_SIZE = 50
    }
}
