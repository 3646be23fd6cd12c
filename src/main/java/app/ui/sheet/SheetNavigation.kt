/*
 * Helpers that register bottom-sheet destinations on a NavGraphBuilder through
 * addBottomSheetRoute. The sized variant keeps per-entry height state and hands the content a
 * listener to report it; the static variant passes the entry straight through.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.navigation.overlay.addBottomSheetRoute
import app.navigation.route.Route
import app.ui.toolbar.SheetSizeListener

/**
 * Registers destinations that open in the app's bottom sheet (see
 * [app.navigation.overlay.addBottomSheetRoute]).
 */
object SheetNavigation {

    /**
     * Adds a sheet whose content reports its height: the sheet keeps at least the last reported
     * height, so it does not collapse while the content swaps pages (e.g. a nav host inside the
     * sheet moving to its next screen).
     */
    fun addSheet(
        navGraphBuilder: NavGraphBuilder,
        route: Route,
        content: @Composable (NavBackStackEntry, PaddingValues, SheetSizeListener) -> Unit,
    ) {
        navGraphBuilder.addBottomSheetRoute(route) { entry ->
            val reportedHeight = remember(entry) { mutableIntStateOf(0) }
            // The listener is remembered per entry so the content gets the same instance across
            // recompositions, and writing the int state recomposes this box.
            val onHeightChanged = remember(entry) { SheetSizeListener { reportedHeight.intValue = it } }
            // The reported height is in pixels: at density 3 a report of 1200 becomes a 400 dp
            // floor, and the initial 0 sets no floor.
            val minHeight = with(LocalDensity.current) { reportedHeight.intValue.toDp() }
            Box(Modifier.fillMaxWidth().heightIn(min = minHeight)) {
                // Zero padding is passed, so the content handles any insets itself.
                content(entry, PaddingValues(0.dp), onHeightChanged)
            }
        }
    }

    /**
     * Adds a sheet whose content is fixed at registration and sized by the sheet alone.
     */
    fun addStaticSheet(
        navGraphBuilder: NavGraphBuilder,
        route: Route,
        content: @Composable (NavBackStackEntry) -> Unit,
    ) {
        navGraphBuilder.addBottomSheetRoute(route) { entry -> content(entry) }
    }
}
