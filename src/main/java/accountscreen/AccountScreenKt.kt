/*
 * Shows the account screen and connects it to its view model. AccountScreen collects the model's
 * state and passes it to AccountScreenContent, wrapping the callbacks so that navigation can log
 * an analytics event and logout and retry reach the model. Two effects react to state: a
 * successful logout calls the caller and then resets the screen state, and a start flag forces a
 * reload. AccountScreenContent lays out the scaffold with a scrolling toolbar, crossfades the
 * account view on each state change, and shows an error snackbar whose text depends on the failure
 * kind.
 */
package accountscreen

import analytics.AutoInvestOpenedEvent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding as screenPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import nz.alrevia.feature.account.account.AccountViewModel
import nz.alrevia.app.R
import app.ui.scaffold.AppScaffold as Scaffold
import app.ui.snackbar.SnackbarHost
import app.ui.snackbar.showErrorSnackbar
import toolbar.rememberToolbarScrollBehavior
import toolbar.toolbar
import app.ui.insets.barInsets as screenInsets
import app.navigation.route.Route
import app.navigation.SyraViaRoute
import app.arch.Success
import flow.FailureKind
import app.async.toFailureKind as toErrorCategory

/**
 * The default model is scoped to the current context, which must be a ViewModelStoreOwner, so the
 * model is shared with anything else using that owner.
 */
@Composable
fun AccountScreen(
    navigateTo: (Route) -> Unit,
    onLogout: () -> Unit,
    onSwitchAccounts: () -> Unit,
    model: AccountViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner),
    reloadOnStart: Boolean = false,
    onOpenMonthlyPlans: (Boolean) -> Unit,
) {
    // Each emission of the model's state flow recomposes the screen with the new value.
    val uiState by model.uiState.stateFlow.collectAsState()

    AccountScreenContent(
        uiState,
        onNavigate = { route ->
            // The start path is private to SyraViaRoute; its route name begins with that path.
            if (route is SyraViaRoute && route.routeName.startsWith("web-wrapper?path=auto-invest&")) {
                model.analytics.track(AutoInvestOpenedEvent())
            }
            navigateTo(route)
        },
        onLogOut = { model.logOut() },
        onSwitchAccount = { onSwitchAccounts() },
        onRetry = { model.reload(force = false) },
        onMonthlyPlansToggled = onOpenMonthlyPlans,
    )

    // Keyed on the logout outcome, so it reruns on each change; a Success here ends the logout, and
    // `onLogout` runs before the state is reset so the caller acts first.
    LaunchedEffect(uiState.logout) {
        if (uiState.logout is Success<*>) {
            onLogout()
            model.uiState.reduce(ResetScreenState)
        }
    }

    // Keyed on the flag, this runs on first composition and again whenever the flag changes; a
    // false value does nothing.
    LaunchedEffect(reloadOnStart) {
        if (reloadOnStart) {
            model.reload(force = true)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountScreenContent(
    state: AccountScreenState,
    onNavigate: (Route) -> Unit,
    onLogOut: () -> Unit,
    onSwitchAccount: () -> Unit,
    onRetry: () -> Unit,
    onMonthlyPlansToggled: (Boolean) -> Unit,
) {
    // Kept with remember so the snackbar host state and any queued snackbar survive recomposition.
    val stateFlags = remember { SnackbarHostState() }
    val scrollBehavior = rememberToolbarScrollBehavior()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .screenInsets()
            .screenPadding(),
        topBar = {
            toolbar(
                title = stringResource(R.string.account_title),
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(stateFlags) },
    ) { padding ->
        Crossfade(
            targetState = state,
            modifier = Modifier.padding(padding),
            label = "Loading Account Screen",
        ) { screenState ->
            AccountView(
                state = screenState,
                onNavigate = onNavigate,
                onRetry = onRetry,
                onSwitchAccount = { onSwitchAccount() },
                onLogOut = { onLogOut() },
                onMonthlyPlansToggled = onMonthlyPlansToggled,
            )
        }
    }

    // The text is resolved here because stringResource needs composition. For example, a
    // NetworkUnavailable failure gets the network message, while a null error or any other kind
    // gets the generic one.
    val message = when (state.error?.toErrorCategory()) {
        FailureKind.NetworkUnavailable ->
            stringResource(R.string.switch_account_popup_network_error)
        else ->
            stringResource(R.string.switch_account_popup_error)
    }

    // Keyed on the error value, so the same error does not show twice, but a new error after a
    // null one shows again.
    LaunchedEffect(state.error) {
        if (state.error != null) {
            stateFlags.showErrorSnackbar(message)
        }
    }
}
