/*
 * Marks the identity check as loading, then fetches the identity and stores a Fail if that fetch
 * fails.
 */
package wa0

import app.arch.Fail
import app.arch.Loading
import nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel

suspend fun IdentityCheckViewModel.reload() {
    state.reduce { it.copy(identityCheck = Loading()) }
    val result = userRepository.fetchIdentity()
    // The Fail takes the result's exception, or a generic one if the result has none.
    if (result.isFailure) {
        state.reduce {
            it.copy(
                identityCheck = Fail(error = result.exceptionOrNull() ?: Exception("Identity check reload failed"))
            )
        }
    }
}
