/*
 * Exposes the registered authentication methods from the reauthentication host's view model,
 * collected as Compose state, so a caller recomposes once the lookup result arrives.
 */
package login.reauthentication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Success
import app.session.auth.AuthenticationMethod
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationHostViewModel

/**
 * The authentication methods registered on this device, or null until the lookup has succeeded,
 * so a reauthentication graph is only built once its start destination is known.
 */
@Composable
internal fun registeredAuthMethods(
    model: ReauthenticationHostViewModel = hiltViewModel(),
): Set<AuthenticationMethod>? {
    val state by model.state.stateFlow.collectAsState()
    // Any registeredMethods value that is not a Success gives null; only a Success yields its set.
    return (state.registeredMethods as? Success)?.value
}
