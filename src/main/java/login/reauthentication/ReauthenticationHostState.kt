/*
 * Holds the registered authentication methods as an Outcome, starting as Idle.
 */
package login.reauthentication

import app.arch.Idle
import app.arch.Outcome
import app.session.auth.AuthenticationMethod

internal data class ReauthenticationHostState(
    val registeredMethods: Outcome<Set<AuthenticationMethod>> = Idle,
)
