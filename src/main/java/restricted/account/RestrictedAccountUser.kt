package restricted.account

import app.session.model.User

/**
 * What the restriction banners read from the account beyond its plain fields.
 */

/** The identity verification check has passed (the payload reports it as "complete"). */
internal val User.hasIdentity: Boolean
    get() = checks.identityVerification.state == "complete"
