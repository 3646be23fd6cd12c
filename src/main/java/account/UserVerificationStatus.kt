/*
 * Maps an address state onto one of three restricting statuses by matching its wire string against
 * each entry's value; of() is the only lookup, so a string that matches no entry yields null,
 * which callers take as no restriction.
 */
package account

import app.session.model.AddressState

/**
 * The address states that restrict the account, under the names RestrictedAccountState reads, each
 * by the banner it gives there: a proof being checked is not verified yet ("verifying your
 * address"); an address that waits for the customer's proof (pending) or whose proof was checked
 * and refused (verified, "rejected") asks for an upload. A verified address ("verified")
 * restricts nothing: it names no status and shows no banner.
 */
enum class UserVerificationStatus(val value: String) {
    /**
     * Each value must equal the state's string exactly, because of() compares with ==; a
     * difference in case or spacing gives null.
     */
    NotVerified("in_review"),
    Pending("not_verified"),
    Verified("rejected"),
    ;

    companion object {
        /** The status the address state names, or null for a verified address or a state the app does not know. */
        fun of(state: AddressState): UserVerificationStatus? = entries.firstOrNull { it.value == state.value }
    }
}
