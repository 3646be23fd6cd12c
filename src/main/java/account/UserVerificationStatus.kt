package account

import app.session.model.AddressState

/**
 * How far the verification of the user's address has got, as the raw address state names it.
 */
enum class UserVerificationStatus(val value: String) {
    NotVerified("not_verified"),
    Pending("pending"),
    Verified("verified"),
    ;

    companion object {
        /** The status the address state names, or null for a state the app does not know. */
        fun of(state: AddressState): UserVerificationStatus? = entries.firstOrNull { it.value == state.value }
    }
}
