package app.banktransfer

import app.auth.model.IdentityAuthenticated
import app.session.model.User

/**
 * What the top-up options read from the loaded identity beyond its plain fields.
 */

/** The identity verification check has passed (the payload reports it as "complete"). */
internal val IdentityAuthenticated.isVerified: Boolean
    get() = user.checks.identityVerification.state == "complete"

/** The account's lifecycle state is closed; a closed account cannot take instant bank top-ups. */
internal val User.isClosed: Boolean
    get() = state.value == "closed"
