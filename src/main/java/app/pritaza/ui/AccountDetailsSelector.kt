/*
 * Exposes the authenticated identity held in RequiredState as a function object that can be passed
 * to map.
 */
package app.pritaza.ui

import app.auth.model.IdentityAuthenticated as Identity

object AccountDetailsSelector : (RequiredState) -> Identity {
    override fun invoke(requiredState: RequiredState): Identity {
        return requiredState.identity
    }
}
