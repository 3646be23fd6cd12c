package syravia.compose

import app.arch.Outcome
import app.arch.executeFlow
import nz.alrevia.feature.syravia.SyraViaViewModel
import util.TextUnits

internal class ApplyCookiesJob(
    private val model: SyraViaViewModel,
) {
    suspend fun run() {
        suspend {
            // Cookies are applied before being returned, so the reported outcome follows the apply
            // step.
            val cookies = model.cookieProvider.loadCookies()
            SyraViaViewModel.applyCookies(model, cookies)
            cookies
        }.executeFlow(model.state, CookieStateReducer)
    }

    // Leaves the state untouched once the cookie result is complete.
    private object CookieStateReducer : (SyraViaState, Outcome<List<*>>) -> SyraViaState {
        override fun invoke(
            state: SyraViaState,
            outcome: Outcome<List<*>>,
        ): SyraViaState {
            // Once a complete cookie result is stored, later outcomes are ignored and the first
            // completed value is kept.
            return if (TextUnits.isComplete(state.cookies)) state else state.copy(cookies = outcome)
        }
    }
}
