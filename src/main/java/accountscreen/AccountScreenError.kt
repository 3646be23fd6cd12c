/*
 * Screen error modes: full-screen with a failure kind, no error, or hidden.
 */
package accountscreen

import flow.FailureKind

internal sealed class AccountScreenError {
    data class FullScreenError(val errorType: FailureKind) : AccountScreenError()
    object NoError : AccountScreenError()
    object Hidden : AccountScreenError()
}
