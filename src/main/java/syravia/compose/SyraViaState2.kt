/*
 * Holds the wrapper's starting URL, native route list, and observable path and load state.
 */
package syravia.compose

import androidx.compose.runtime.mutableStateOf

internal class SyraViaState2(
    currentPath: String,
    val initialUrl: String,
    val nativeRoutes: List<String>
) {

    val currentPath = mutableStateOf(currentPath)

    /**
     * Starts at Initializing, so LoadingIndicatorEffect does nothing before loading begins.
     */
    val loadState = mutableStateOf(WebViewLoadStatus.Initializing)
}
