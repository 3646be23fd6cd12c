/*
 * Shows the PIN registration screen full-size at top start. It passes two back handlers: one pops
 * the nav stack and falls back to onBack, the other calls PopBackStackAction. The modifier is
 * built by withSizeCallback from the sheet height listener.
 */
package app.login.pin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.pin2.PinRegisterScreen
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel

@Composable
internal fun PinRegistrationRoute(
    viewModel: PinRegistrationViewModel,
    contentHeight: SheetSizeListener,
    navController: NavController,
    onBack: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Pops the nav stack; only when nothing is popped, for example at the start destination,
        // does onBack run.
        val tryPopBackStack = RunIfNotRestored(navController, onBack)
        // Calls addDefaultComposableRoute with ENABLEPIN on the same controller; both handlers are
        // rebuilt on each recomposition of the Box content.
        val onBackNavigateToPin = PopBackStackAction(navController)

        PinRegisterScreen(
            tryPopBackStack,
            onBackNavigateToPin,
            viewModel,
            modifier = Modifier.withSizeCallback(contentHeight)
        )
    }
}
