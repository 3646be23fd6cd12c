package app.router

import androidx.navigation.NavOptionsBuilder
import app.nav.popup.confirmRoute

/**
 * Pops back to the confirm route, keeping it on the stack because inclusive is not set.
 */
internal object NavigateToHomeLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(confirmRoute().route)
    }
}
