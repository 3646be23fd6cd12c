/*
 * Places the thank-you sheet in a full-size Box and wires returnToTopUpOptions to its done button.
 */
package app.banksupport

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback

@Composable
internal fun CantSeeBankSheetDestination(
    onClosePress: () -> Unit,
    returnToTopUpOptions: () -> Unit,
    onContentHeightChanged: SheetSizeListener
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The size callback goes on the sheet, not the Box, so the reported size follows the
        // sheet's content rather than the whole area.
        cantSeeBankSheet(
            onClosePress = onClosePress,
            onDonePress = returnToTopUpOptions,
            modifier = Modifier.withSizeCallback(onContentHeightChanged),
        )
    }
}
