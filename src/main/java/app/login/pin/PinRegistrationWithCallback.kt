/*
 * Shows the PIN confirmation screen full-size at top start. Its back handler pops the nav stack
 * and falls back to onBack only when nothing is popped. Its done handler wraps onDone. The
 * screen's size goes to the sheet listener through withSizeCallback.
 */
package app.login.pin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.pin2.PinConfirmScreen
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
internal fun PinRegistrationWithCallback(
    onDone: () -> Unit,
    viewModel: PinRegistrationViewModel,
    contentHeight: SheetSizeListener,
    navController: NavController,
    onBack: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val tryOnBack = RunIfBackStackEmpty(navController, onBack)
        // remember keyed on onDone keeps one wrapper across recompositions and builds a new one
        // only when a different onDone is passed.
        val tryOnDone = remember(onDone) { InvokeCallback(onDone) }
        PinConfirmScreen(
            tryOnBack,
            tryOnDone,
            viewModel,
            Modifier.withSizeCallback(contentHeight)
        )
    }
}
