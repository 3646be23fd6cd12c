package wallet.topup

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel

/**
 * Defines a coroutine function to execute load wallet and subscription state in parallel
 */
internal class LoadRequiredStateCoroutine(private val model: TopUpForPlanViewModel) {
    /**
     * coroutineScope makes the two loads run in parallel; if either fails, the other is cancelled
     * and the error is thrown from this call.
     */
    suspend operator fun invoke(): RequiredState = coroutineScope {
        val walletState = async { WalletStateCoroutine(model).invoke() }
        val subscriptionState = async { SubscriptionStateCoroutine(model).invoke() }

        val wallet = walletState.await()
        val subscription = subscriptionState.await()

        RequiredState(wallet, subscription)
    }
}
