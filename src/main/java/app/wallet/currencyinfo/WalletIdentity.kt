package app.wallet.currencyinfo

import app.auth.model.IdentityAuthenticated
import app.session.model.Region2

/**
 * What the wallet tab reads from the loaded identity beyond its plain fields.
 */

/** The account is held in Australia, where round-ups and recurring top-ups are offered. */
internal val IdentityAuthenticated.isAustralian: Boolean
    get() = user.jurisdiction == Region2.AU

/** The identity verification check still waits on the user (it has not completed). */
internal val IdentityAuthenticated.hasPendingAction: Boolean
    get() = user.checks.identityVerification.state != "complete"
