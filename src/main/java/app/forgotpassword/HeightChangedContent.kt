/*
 * Hosts NextTimeNavGraph inside a sheet destination and forwards the graph's content height
 * changes to the caller's SheetSizeListener.
 */
package app.forgotpassword

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import login.nexttime.ui.NextTimeNavGraph
import androidx.compose.foundation.layout.PaddingValues as z1_2
import app.ui.toolbar.SheetSizeListener

@Composable
fun HeightChangedContent(
    presenter: NavHostController,
    entry: NavBackStackEntry,
    padding: z1_2,
    onHeightChanged: SheetSizeListener
) {
    // The first, positional argument pops one entry off presenter, leaving this destination.
    NextTimeNavGraph({ presenter.popBackStack() }, onContentHeightChanged = onHeightChanged)
}
