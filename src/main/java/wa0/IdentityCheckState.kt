package wa0

import app.arch.Idle
import app.arch.Outcome
import app.auth.model.IdentityAuthenticated

/**
 * State of the identity check screen: the identity as last loaded, and the outcome of forgetting
 * the device (logging out).
 */
data class IdentityCheckState(
    val identityCheck: Outcome<IdentityAuthenticated> = Idle,
    val logout: Outcome<Unit> = Idle,
)
