package topup.card

import app.auth.model.IdentityAuthenticated
import app.topup.model.TopUpSource

/**
 * What the card top-up screen loads before it can be used: the identity of the account being
 * topped up, its saved cards, the wallet's estimated balance in the home currency, and the payment
 * method the user prefers (null when none is kept).
 */
internal data class RequiredState(
    val summary: IdentityAuthenticated,
    val savedCards: List<TopUpSource.SavedCardSource>,
    val walletBalance: Double,
    val preferredPaymentMethod: TopUpSource?,
)
