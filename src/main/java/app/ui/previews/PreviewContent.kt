/*
 * Holds four composable lambdas that each emit no UI, for previews needing content slots.
 */
package app.ui.previews

import androidx.compose.runtime.Composable

internal object PreviewContent {
    val contentA: @Composable () -> Unit = {}
    val contentB: @Composable () -> Unit = {}
    val contentC: @Composable () -> Unit = {}
    val contentD: @Composable () -> Unit = {}
}
