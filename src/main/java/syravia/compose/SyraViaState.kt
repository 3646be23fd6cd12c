/*
 * Gathers the inputs a web session needs and derives from them whether the session can start, with
 * which URL and user.
 */
package syravia.compose

import app.arch.Idle
import app.arch.Outcome
import app.arch.Success
import app.navigation.route.Route
import app.auth.model.IdentityAuthenticated as Identity
import identity.account
import outcome.isLoaded
import outcome.map
import session.okhttp.StoredCookie as x_2

internal data class SyraViaState(
    val url: Outcome<String> = Idle,
    val cookies: Outcome<List<x_2>> = Idle,
    val identity: Outcome<Identity> = Idle,
    val switchingUser: Outcome<Boolean> = Idle,
    val navigateToRoute: Route? = null,
) {
    val accountId: Outcome<String?> = identity.map { it.account.id }
    /**
     * Computed in the body, so it is left out of equals and out of copy's arguments, but
     * recalculated for every copied instance.
     */
    val sessionState =
        when {
            // No session until the URL has succeeded and the cookies are loaded.
            url !is Success<String> || !cookies.isLoaded() -> WebSessionState.SessionIdle
            // With stored cookies present, it also waits for the identity; with no cookies it goes
            // ahead without it.
            !identity.isLoaded() && !cookies.value.isNullOrEmpty() -> WebSessionState.SessionIdle
            // The session is held back while a user switch is in progress.
            switchingUser.value == true -> WebSessionState.SessionIdle
            else ->
                WebSessionState.Loaded(
                    url = url.value,
                    userId = this.accountId.value,
                )
        }
}
