package app.pritaza.ui

import profile.Identity

/**
 * Picks the identity out of the combined load.
 */
object AccountDetailsSelector : (RequiredState) -> Identity {
    override fun invoke(requiredState: RequiredState): Identity {
        return requiredState.identity
    }
}
