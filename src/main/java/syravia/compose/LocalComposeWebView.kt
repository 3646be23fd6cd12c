package syravia.compose

import androidx.compose.runtime.staticCompositionLocalOf
import nz.alrevia.feature.syravia.view.ComposeInteropWebView

/**
 * The web view of the SyraVia screen, for the effects that talk to its page. Only the screen that
 * hosts the web view provides it.
 */
val LocalComposeWebView = staticCompositionLocalOf<ComposeInteropWebView> {
    error("No ComposeInteropWebView provided")
}
