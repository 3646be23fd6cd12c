/*
 * Adapts ElteTiaScaffold to a (Composer, Int) function. It holds every screen callback and a saved
 * flags value, so the scaffold can be invoked later with the supplied composer.
 */
package app.pritaza.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PritaZaContent(
    private val state: ElteTiaState,
    private val onBankSelected: (String) -> Unit,
    private val onSelectBank: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onContinue: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedFlags, with the lowest bit set and passed through updateChangedFlags,
        // become the scaffold's flags argument.
        ElteTiaScaffold(
            state = state,
            onBankSelected = onBankSelected,
            onSelectBank = onSelectBank,
            onLearnMore = onLearnMore,
            onContinue = onContinue,
            onRetry = onRetry,
            onDismiss = onDismiss,
            composer = composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
