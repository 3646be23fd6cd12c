/*
 * Recomposes CurrentPlanDetails with the state, callbacks and modifier captured at construction.
 * It ignores the Int it is given and instead passes the stored changed flags, with the lowest bit
 * set, through b20.g_2.n0, along with the stored defaults value.
 */
package plans.current

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CurrentPlanContentLambda(
    private val planState: CurrentPlanState,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onChangePlan: (String, String) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        CurrentPlanDetails(
            planState,
            onRetry,
            onDismiss,
            onConfirm,
            onChangePlan,
            modifier,
            composer,
            b20.g_2.n0(changed or 1),
            defaults,
        )
    }
}
