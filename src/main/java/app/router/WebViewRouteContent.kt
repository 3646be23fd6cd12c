package app.router

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import g7.g0_2
import app.crash2.a_2

/**
 * WebView screen composable
 */
class WebViewRouteContent(
    private val key: String,
    private val navState: g0_2,
    private val scaffoldState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val title = rememberSaveable(init = KeyLookup(key)) as MutableState<String?>
        @Suppress("UNCHECKED_CAST")
        val redirect = remember(key) { a_2.o(NotEqualsSupplier(title, key)) } as State<Boolean>
        WebViewScreen {
            WebViewContent(title, navState, scaffoldState, redirect)
        }
    }
}
