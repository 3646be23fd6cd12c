/*
 * Loads stored cookies through the view model's cookie provider and pushes them into the model
 * with syncCookies. It then returns the list so executeFlow can pair it with the model's state and
 * CookieStateReducer.
 */
package syravia.compose

import app.arch.Outcome
import app.arch.executeFlow
import nz.alrevia.feature.syravia.SyraViaViewModel
import outcome.isLoaded
import session.okhttp.LoadCookiesSuspend
import session.okhttp.StoredCookie

internal class ApplyCookiesJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        executeFlow(suspend {
            val cookies = LoadCookiesSuspend(model.cookieProvider)()
            model.syncCookies(cookies)
            cookies
        }, model.state, CookieStateReducer)
    }

    // Leaves the state untouched once the cookie result is complete.
    private object CookieStateReducer : (SyraViaState, Outcome<List<StoredCookie>>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<List<StoredCookie>>,
        ): SyraViaState {
            // Until state.cookies.isLoaded() holds, each arriving outcome replaces the cookies
            // field, whatever its kind.
            return if (state.cookies.isLoaded()) state else state.copy(cookies = outcome)
        }
    }
}
