/*
 * Turns a card request into a saved card source by creating a payment method through the Stripe
 * instance from StripeProvider. Both methods take the first value of the provider's state flow.
 * Calling prepareSetup first lets a caller suspend until that flow emits, and createPaymentMethod
 * also suspends until then. The Stripe response is checked field by field and mapped to the app's
 * own card model.
 */
package app.topup.stripe

import app.retail.model.CardBrand
import app.topup.model.CardCreationRequest
import app.topup.model.TopUpSource
import w90.StripeProvider
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.CardBrand as StripeCardBrand
import kotlinx.coroutines.flow.first
import nz.alrevia.feature.topup.paymentmethod.card.CardCreationException

class DefaultStripeRepository(
    private val stripeProvider: StripeProvider
) : StripeRepository {

    override suspend fun prepareSetup() {
        // Waits until the provider has a Stripe instance available
        stripeProvider.getState().first()
    }

    override suspend fun createPaymentMethod(request: CardCreationRequest): TopUpSource.SavedCardSource {
        val paymentSetup = stripeProvider.getState().first()

        val response = paymentSetup.createPaymentMethod(
            request.config,
            null,
        )

        // Any missing value aborts with CardCreationException before a source is built, so callers
        // never receive a partially filled card.
        val card = response.card
            ?: throw CardCreationException("Stripe returned null card")
        val id = response.id
            ?: throw CardCreationException("Payment method has no ID")
        val last4 = card.last4
            ?: throw CardCreationException("Card has no last4 value")
        val expMonth = card.expiryMonth
            ?: throw CardCreationException("Card has no exp month value")
        val expYear = card.expiryYear
            ?: throw CardCreationException("Card has no exp year value")

        // Brands with no app equivalent map to Unknown rather than failing.
        val brand = when (card.brand) {
            StripeCardBrand.Visa -> CardBrand.Visa
            StripeCardBrand.MasterCard -> CardBrand.MasterCard
            StripeCardBrand.AmericanExpress -> CardBrand.AmericanExpress
            StripeCardBrand.Discover -> CardBrand.Discover
            StripeCardBrand.JCB -> CardBrand.JCB
            StripeCardBrand.DinersClub -> CardBrand.DinersClub
            else -> CardBrand.Unknown
        }

        // Cards created here always have supportsGrossUp set to false.
        return TopUpSource.SavedCardSource(
            id = id,
            brand = brand,
            last4 = last4,
            expMonth = expMonth,
            expYear = expYear,
            supportsGrossUp = false
        )
    }
}
