package app.topup.payment

import app.topup.model.TopUpSource

/**
 * App-local contract for interactions with a user's saved payment methods.
 */
interface PaymentMethodRepository {
    /**
     * Retrieves all saved payment methods available to the current user.
     *
     * @param forceRefresh If set to `true` the cached list is bypassed and the cards are loaded again. Defaults to `false`
     * @return list of TopUpSource, may be empty
     */
    suspend fun getSavedCards(forceRefresh: Boolean = false): List<TopUpSource.SavedCardSource>

    /**
     * Returns the user's persisted payment method choice, or `null` if the user hasn't made
     * one yet.
     *
     * If the choice was persisted by another user, the preference is cleared and `null` is returned.
     * If the card is no longer among the cards returned by [getSavedCards], `null` is returned.
     */
    suspend fun getPreferredPaymentMethod(): TopUpSource?

    /**
     * Persist a top up source.
     */
    suspend fun setPreferredPaymentMethod(source: TopUpSource)

    /**
     * Clears any existing preference
     */
    suspend fun clearPreferredPaymentMethod()
}
