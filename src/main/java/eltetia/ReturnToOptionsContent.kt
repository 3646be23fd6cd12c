/*
 * Draws the confirmation destination reached after the unsupported bank list is submitted, filling
 * the available space. Done runs returnToTopUpOptions and close runs onClosePress, both taken
 * straight from the caller.
 */
package eltetia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.banksupport.cantSeeBankSheet as UnsupportedBankListSubmitted

import app.ui.toolbar.SheetSizeListener as ContentHeightCallback

import nz.alrevia.core.ui.util.withSizeCallback

// Content shown after the unsupported bank list has been submitted.
class ReturnToOptionsContent(
    private val onClosePress: () -> Unit,
    private val returnToTopUpOptions: () -> Unit,
    private val onContentHeightChanged: ContentHeightCallback,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                Modifier.fillMaxSize(),
        ) {
            // Only the size callback is attached here; unlike the other two destinations, this one
            // has no vertical scroll.
            UnsupportedBankListSubmitted(
                onClosePress = onClosePress,
                onDonePress = returnToTopUpOptions,
                modifier =
                    Modifier.withSizeCallback(onContentHeightChanged),
            )
        }
    }
}
