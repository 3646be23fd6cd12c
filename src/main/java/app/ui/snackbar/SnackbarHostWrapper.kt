/*
 * Stores the arguments of one SnackbarHostContent call so that Content can make the same call
 * again later.
 */
package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Calls [SnackbarHostContent] again with the captured arguments when its scope restarts.
 */
internal class SnackbarHostWrapper(
    private val hostState: SnackbarHostState,
    private val alphaState: State<Float>,
    private val visible: Boolean,
    private val modifier: Modifier,
    private val content: @Composable (SnackbarData) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    fun Content() {
        // hostState and alphaState are state holders, so a repeated call reads their current
        // values, while visible, modifier and content stay as captured.
        SnackbarHostContent(hostState, alphaState, visible, modifier, content)
    }
}
