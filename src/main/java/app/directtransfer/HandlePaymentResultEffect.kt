/*
 * Wraps the top-up screen's payment-result handling as a suspend function of a coroutine scope, so
 * it can run as a screen effect.
 */
package app.directtransfer

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

/**
 * Effect of the top-up screen that applies a payment result the web view left in the entry's saved
 * state ([PaymentResultHandler]).
 */
internal class HandlePaymentResultEffect(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: ElteTiaViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new handler is built on each run from the entry and view model given at construction.
        PaymentResultHandler(backStackEntry, viewModel).handle()
    }
}
