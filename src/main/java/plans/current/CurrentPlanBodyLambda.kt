/*
 * Renders the body of the current-plan screen for a given CurrentPlanState. A failed subscription
 * load shows the shared loading-error screen with the retry and dismiss callbacks. Any other
 * outcome shows CurrentPlanDetails inside the supplied padding. The constructor captures the
 * callbacks and the caller's changed bit flags, and invoke repacks those flags for each nested
 * call.
 */
package plans.current

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.arch.Fail
import app.async.LoadingErrorScreen

class CurrentPlanBodyLambda(
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val onConfirm: () -> Unit,
    private val onChangePlan: () -> Unit,
    private val onEdit: () -> Unit,
    private val onChangeText: (String, String) -> Unit,
    private val padding: PaddingValues
) : (CurrentPlanState, Composer, Int) -> Unit {
    /**
     * The Int argument is ignored, so every flag passed on comes from the captured changed value.
     */
    override fun invoke(planState: CurrentPlanState, composer: Composer, unused: Int) {
        val subscriptionState = planState.subscriptionState
        // Only Fail short-circuits here; Idle and every other outcome fall through to the details
        // view.
        if (subscriptionState is Fail) {
            LoadingErrorScreen(
                null,
                SharedUtils.toErrorCategory(subscriptionState.error),
                onRetry,
                onDismiss,
                null,
                composer,
                (changed shr 9 and 0x380) or (changed shl 6 and 0x1c00),
                17,
            )
            // Returning here keeps the details from also being composed under the error screen.
            return
        }
        val modifier = PaddingKt.e(Modifier, padding)
        // Re-packs the caller's changed flags into the positions of the nested call's parameters.
        val shifted = changed shr 6
        CurrentPlanDetails(
            planState,
            onConfirm,
            onChangePlan,
            onEdit,
            onChangeText,
            modifier,
            composer,
            (changed shr 3 and 0x70) or 8 or (shifted and 0x380) or (changed and 0x1c00) or (0xe000 and shifted),
            0,
        )
    }
}
