/*
 * Exposes RequiredState's estimated wallet balance as a function object that can be passed to map.
 */
package app.pritaza.ui

object EstimatedWalletBalanceSelector : (RequiredState) -> Double {
    override fun invoke(requiredState: RequiredState): Double {
        return requiredState.estimatedWalletBalance
    }
}
