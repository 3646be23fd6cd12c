/*
 * Delegates to the parallel loader that fetches wallet and subscription state together.
 */
package wallet.topup

import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel

internal class TopUpForPlanCollectCoroutine(private val model: TopUpForPlanViewModel) {
    suspend operator fun invoke(): RequiredState = LoadRequiredStateCoroutine(model)()
}
