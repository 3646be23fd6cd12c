/*
 * Supplies the composable body for a navigation destination that shows the bank picker. The scope
 * and back-stack entry the host passes in are not used. Everything the screen needs comes from the
 * constructor: the shared view model, the close callback, a modifier built from boundsState with
 * withSizeCallback, and a NavigateToHelpAction on navController for the can't-see-bank help icon.
 * The screen fills the available space, anchored top-start.
 */
package app.banksupport

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import app.ui.toolbar.SheetSizeListener

@Suppress("ViewModelForwarding")
internal class ElteTiaRouteContent(
    private val onClosePress: () -> Unit,
    private val boundsState: SheetSizeListener,
    private val viewModel: ElteTiaViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize(),
        ) {
            ElteTiaScreen(
                modifier = Modifier.withSizeCallback(boundsState),
                model = viewModel,
                onCantSeeBankPress = NavigateToHelpAction(navController),
                onClosePress = onClosePress,
            )
        }
    }
}
