/*
 * Works out the account and both option flags once, when the object is built, from the identity
 * outcome.
 */
package app.banktransfer

import app.session.model.User as Account
import app.arch.Idle
import app.arch.Outcome
import app.auth.model.IdentityAuthenticated as Identity
import app.session.model.Region2 as Region

data class TopUpWalletState(
    val identity: Outcome<Identity> = Idle,
) {
    val account: Account?
    val isEligible: Boolean
    val isReady: Boolean

    init {
        val details = identity.value?.user
        account = details
        // This is true only for a verified identity whose user is in NZ and not closed; a null
        // value or user makes it false.
        isEligible = identity.value?.isVerified == true &&
            details?.jurisdiction == Region.NZ &&
            details != null &&
            !details.isClosed
        isReady = identity.value?.oblaViaTopupEnabled == true
    }
}
