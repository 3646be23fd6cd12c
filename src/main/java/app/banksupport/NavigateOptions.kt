/*
 * Navigation options that only set launchSingleTop, reusing a destination already on top.
 */
package app.banksupport

import androidx.navigation.NavOptionsBuilder

internal object NavigateOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
