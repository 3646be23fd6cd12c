/*
 * Sets launchSingleTop, the same effect as NavigateOptions, and is passed for the help route.
 */
package app.banksupport

import androidx.navigation.NavOptionsBuilder

internal object NavigateSingleTopOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
