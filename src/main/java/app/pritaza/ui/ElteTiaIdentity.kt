package app.pritaza.ui

import app.auth.model.IdentityAuthenticated

/**
 * What the direct transfer top-up reads from the loaded identity beyond its plain fields.
 */

/** The ZenleZa info sheet is shown before the first payment, until the user has seen it. */
internal val IdentityAuthenticated.needsInfoSheet: Boolean
    get() = !user.hasSeen.zenleza
