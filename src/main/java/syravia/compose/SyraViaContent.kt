/*
 * Holds everything the wrapper screen needs and, when invoked inside composition, passes it
 * unchanged to SyraViaScaffold.
 */
package syravia.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.navigation.route.Route
import g7.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Each constructor parameter maps one-to-one onto a SyraViaScaffold argument of the same name.
 */
class SyraViaContent(
    private val errorMessage: MutableState<String>,
    private val onNavigate: (Route) -> Unit,
    private val navigatorState: k_2,
    private val onBack: () -> Unit,
    private val wrapperFlags: SyraViaFlags,
    private val snackbarState: SnackbarHostState,
    private val isLoading: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        SyraViaScaffold(
            errorMessage = errorMessage,
            onNavigate = onNavigate,
            navigatorState = navigatorState,
            onBack = onBack,
            wrapperFlags = wrapperFlags,
            snackbarState = snackbarState,
            isLoading = isLoading
        )
    }
}
