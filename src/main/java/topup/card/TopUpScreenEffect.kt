/*
 * Suspended effect that does nothing when not visible. Otherwise it sets hasReauthenticated, waits
 * half a second, then runs the pending post-auth action: Stripe calls onSuccess and Google Pay
 * starts payment.
 */
package topup.card

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import app.googlepay.GooglePayConfig

internal class TopUpScreenEffect(
        private val isVisible: Boolean,
        private val viewModel: CardTopUpViewModel,
        private val onSuccess: () -> Unit,
        private val googlePayConfig: GooglePayConfig,
        private val state: State<CardTopUpState>
) {
    suspend fun run() {
        if (!isVisible) {
            return
        }

        viewModel.state.reduce(HideProgressStateUpdate)
        // The action is read after this wait, so changes made to the state during it are seen.
        delay(500L)

        val post = readState(state).postAuthAction
        when (post) {
            PostAuthAction.Stripe -> {
                onSuccess()
            }
            PostAuthAction.GooglePay -> {
                CardTopUpContent.startGooglePay(googlePayConfig, state)
            }
            // With no pending action, nothing happens.
            null -> {}
        }
    }
}
