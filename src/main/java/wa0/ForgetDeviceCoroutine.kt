/*
 * Runs the identity checker's logout through executeFlow, with ForgetDeviceUpdater as the reducer
 * for the state's logout field.
 */
package wa0

import app.arch.executeFlow
import nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel

suspend fun IdentityCheckViewModel.forgetDevice() {
    executeFlow(
        block = { identityChecker.logout() },
        store = state,
        reducer = ForgetDeviceUpdater
    )
}
