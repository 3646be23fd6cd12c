/*
 * Keeps a saveable title state seeded with the key. It derives a redirect flag that turns true
 * once the title no longer equals the key. It then hands both, with the nav controller and
 * snackbar state, to WebViewContent inside provideWebView.
 */
package app.router

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import syravia.compose.provideWebView

/**
 * WebView screen composable
 */
class WebViewRouteContent(
    private val key: String,
    private val navState: NavHostController,
    private val scaffoldState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        // The title is not keyed, so a new key keeps the old title while the redirect flag is
        // rebuilt against the new key.
        @Suppress("UNCHECKED_CAST")
        val title = rememberSaveable { KeyLookup(key)() as MutableState<String?> }
        // remember(key) recreates the derived flag whenever the key changes.
        @Suppress("UNCHECKED_CAST")
        val redirect = remember(key) { derivedStateOf(NotEqualsSupplier(title, key)) } as State<Boolean>
        provideWebView {
            WebViewContent(title, navState, scaffoldState, redirect)
        }
    }
}
