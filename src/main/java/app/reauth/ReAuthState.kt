package app.reauth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Whether a re-authentication is in progress. While it is, the router's session timeout is zero;
 * pushing the login screen after a timeout clears it.
 */
class ReAuthState(
    val isReAuthenticating: MutableState<Boolean> = mutableStateOf(false),
)
