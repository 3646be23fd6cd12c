/*
 * Stores TransferFeeBreakdown's arguments so that the call can be kept as a value and rendered
 * later by invoking the object.
 */
package app.pritaza.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ElteTiaContent(
    val title: String,
    val supportingText: String,
    val message: String,
    val buttonText: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
) {
    // Recomposes the fee breakdown with the captured arguments.
    @Composable
    operator fun invoke() {
        TransferFeeBreakdown(title, supportingText, message, buttonText, enabled, onClick, modifier)
    }
}
