package app.explore

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Shows [message] in the snackbar host when there is one. */
class SearchQueryEffect(
    val snackbarHostState: SnackbarHostState,
    val message: String?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; showSnackbar suspends until the snackbar is dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (message != null) {
            snackbarHostState.showSnackbar(message)
        }
    }
}
