/*
 * Loads the wallet through the view model's topUpWithSubscription call, as a suspendable callable.
 */
package wallet.topup

import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel
import wallet.Wallet

internal class WalletStateCoroutine(private val model: TopUpForPlanViewModel) {
    suspend operator fun invoke(): Wallet {
        return model.topUpWithSubscription()
    }
}
