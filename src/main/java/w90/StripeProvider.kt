package w90

import com.stripe.android.Stripe
import kotlinx.coroutines.flow.Flow

/**
 * Hands out the Stripe client once the payment provider has been set up for the app.
 */
interface StripeProvider {
    /** Emits the configured Stripe client; it emits nothing until setup has finished. */
    fun getState(): Flow<Stripe>
}
