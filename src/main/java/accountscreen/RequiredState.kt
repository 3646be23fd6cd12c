/*
 * Pairs the authenticated identity with whether a monthly subscription exists.
 */
package accountscreen

import app.auth.model.IdentityAuthenticated as Identity

internal data class RequiredState(
        val identityAuthenticated: Identity,
        val hasMonthlySubscription: Boolean
)
