/*
 * Holds the entered password and the reauthentication outcome, and derives the flags the UI reads
 * from that outcome: loading, completed, the failure and the field's input status.
 */
package login.reauthentication

import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.auth.model.IdentityResponse as IdentityCheckResponse
import app.ui.textfield.InputStatus
import nz.alrevia.core.session.session.MfaTokenRequiredException

internal data class ReauthenticationState constructor(
    val password: String,
    val reauthenticationResponse: Outcome<IdentityCheckResponse>
) {
    /**
     * Initial state: an empty password and an Idle outcome, so every derived flag is off.
     */
    constructor() : this(
        password = "",
        reauthenticationResponse = Idle
    )
    /**
     * These values are computed once when the object is built, so each copy made by the reducer
     * recomputes them.
     */
    val isLoading: Boolean = reauthenticationResponse is Loading

    /**
     * True once the password has been confirmed; a request still in flight is not completed.
     */
    val isCompleted: Boolean = reauthenticationResponse is Success

    val error: Throwable? = if (reauthenticationResponse is Fail) {
        reauthenticationResponse.error
    } else {
        null
    }
    /**
     * A failure caused by MfaTokenRequiredException leaves the field in Default status, and any
     * other failure marks it Error.
     */
    val errorType: InputStatus = if (reauthenticationResponse is Fail &&
        reauthenticationResponse.error !is MfaTokenRequiredException
    ) {
        InputStatus.Error
    } else {
        InputStatus.Default
    }
}
