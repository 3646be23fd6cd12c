package app.banktransfer

import app.account.Account
import app.arch.Idle
import app.arch.Outcome
import app.compat.Identity
import app.region.Region

data class TopUpWalletState(
    val identity: Outcome<Identity> = Idle,
) {
    /**
     * All three values come from the identity in init; while it is Idle or has no value, account
     * is null and both flags are false.
     */
    val account: Account?
    val isEligible: Boolean
    val isReady: Boolean

    init {
        val details = identity.value?.account
        account = details?.account
        // Any missing part, such as no value, no account details or another region, makes this
        // false.
        isEligible = identity.value?.isVerified == true &&
            details?.region == Region.NZ &&
            details != null &&
            !details.isClosed
        isReady = identity.value?.hasLinkedAccount == true
    }
}
