/*
 * Shared dp padding sizes, each step doubling from 4 to 32.
 */
package app.search

import androidx.compose.ui.unit.dp

object SearchSpacing {
    val extraSmallPadding = 4.dp
    val smallPadding = 8.dp
    val mediumPadding = 16.dp
    val largePadding = 32.dp
}
