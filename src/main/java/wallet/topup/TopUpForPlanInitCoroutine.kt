/*
 * Starts loading by handing the collect step, the model's UI state holder and the reducer to
 * execute.
 */
package wallet.topup

import app.arch.execute
import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel

internal class TopUpForPlanInitCoroutine(private val model: TopUpForPlanViewModel) {
    suspend operator fun invoke() {
        execute({ TopUpForPlanCollectCoroutine(model)() }, model.uiState, TopUpForPlanReducer)
    }
}
