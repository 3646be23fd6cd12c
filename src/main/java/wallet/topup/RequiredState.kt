/*
 * Pairs a loaded wallet with its subscription state as one result.
 */
package wallet.topup

import subscription.SubscriptionState
import wallet.Wallet

data class RequiredState(
    val wallet: Wallet,
    val subscription: SubscriptionState,
)
