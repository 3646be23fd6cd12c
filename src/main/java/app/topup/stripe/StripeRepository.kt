/*
 * Contract for readying Stripe and turning a card request into a saved card source.
 */
package app.topup.stripe

import app.topup.model.CardCreationRequest
import app.topup.model.TopUpSource

interface StripeRepository {
    suspend fun prepareSetup()
    suspend fun createPaymentMethod(request: CardCreationRequest): TopUpSource.SavedCardSource
}
