/*
 * Decides whether to switch the enabled state on, waiting one second first unless skipDelay is
 * set.
 */
package app.ui.wallet

import kotlinx.coroutines.delay
import nz.alrevia.core.ui.util.UiText

internal suspend fun DelayedEnableEffect(
    amountInput: UiText?,
    skipDelay: Boolean,
    amount: String,
    enabledState: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Example: with a message, skipDelay false and amount "12", the result is true after 1000 ms.
    // With skipDelay true, the amount is not checked at all.
    val shouldEnable = amountInput != null && (skipDelay || amount.isNotEmpty())
    // Only a change to true is delayed; a change to false applies at once.
    if (!skipDelay && shouldEnable) {
        delay(1000)
    }
    enabledState.value = shouldEnable
}
