package app.network.api

import app.network.accounting.PaymentRequestsResponse
import transaction.model.TransactionHistoryResponse
import app.session.request.TopUpWithNewCardRequest as NewCardTopUpRequest
import app.session.request.TopUpWithSavedCardRequest as SavedCardTopUpRequest
import retail.response.CardTopUpResponse
import app.network.response.CardsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Accounting API endpoints.
 * Covers: transaction history, card top-up, payment requests, cards list.
 */
interface AccountingApi {

    /**
     * Get the account transaction history.
     */
    @GET("accounting/transaction-history-v2")
    suspend fun getTransactionHistory(
        @Query("before_line_number") beforeLineNumber: Int? = null,
        @Query("before_timestamp") beforeTimestamp: String? = null,
        @Query("before_transaction_id") beforeTransactionId: Int? = null,
        @Query("limit") limit: Int,
        @Query("acting_as_id") actingAsId: String? = null,
        @Query("filter") filter: String? = null
    ): TransactionHistoryResponse

    /** Initiate a card top-up payment using a saved card. */
    @POST("accounting/card-top-up/payment-intent-saved-card")
    suspend fun topUpWithSavedCard(
        @Body request: SavedCardTopUpRequest
    ): CardTopUpResponse

    /** Initiate a card top-up payment using a new card. */
    @POST("accounting/card-top-up/payment-intent-new-card")
    suspend fun topUpWithNewCard(
        @Body request: NewCardTopUpRequest
    ): CardTopUpResponse

    /** Get payment requests. */
    @GET("accounting/payment-requests")
    suspend fun getPaymentRequests(
        @Query("acting_as_id") actingAsId: String? = null
    ): PaymentRequestsResponse

    /** List saved cards. */
    @GET("identity/cards")
    suspend fun getCards(
        @Query("acting_as_id") actingAsId: String? = null
    ): CardsResponse
}
