/*
 * Holds a user's balances and converts them to the home currency using an exchange rate that may
 * still be loading. The constructor fixes which currencies to show, and the conversion methods
 * suspend until the rate arrives.
 */
package wallet

import app.session.model.User as Account
import app.session.model.WalletBalances as Balances
import network.model.Currency as BillingCycle
import app.retail.model.FxCurrencies as FxRateResponse
import kotlinx.coroutines.Deferred
import numbers.round

data class Wallet(
    val balances: Balances,
    val homeCurrency: BillingCycle,
    val fx: Deferred<FxRateResponse>,
    val user: Account
) {
    val currencies: ArrayList<BillingCycle>

    init {
        // Keeps currencies whose balance is not zero; USD only when enabled for the user
        val zeroCurrencies = BillingCycle.values().filter { balances.balances[it]?.toDouble() == 0.0 }
        val nonEmptyCurrencies = BillingCycle.values().filter { it !in zeroCurrencies }
        currencies = nonEmptyCurrencies.filterTo(ArrayList()) {
            if (it == BillingCycle.USD) {
                user.usEquitiesEnabled
            } else {
                true
            }
        }
    }

    suspend fun estimateBalance() = balances.balances.map {
        estimatedAmount(homeCurrency, it.key, it.value.toDouble().round())
    }.sum()

    suspend fun estimatedAmount(
        home: BillingCycle,
        currency: BillingCycle,
        amount: Double
    ): Double {
        // This runs before the same-currency check, so every call waits for the rate or rethrows
        // its failure.
        val rate = fx.await()
        if (home == currency || amount == 0.0) return amount
        // Throws NoSuchElementException when no pair matches. The formula reduces to amount / (1 +
        // fee) * rate: with fee 0.02, 102 gives 100, and a rate of 1.5 gives 150.
        return rate.fxCurrencies.first { it.sourceCurrency == currency && it.targetCurrency == home }.let {
            (amount - (amount - amount.div(rate.fxFeeRate.toDouble() + 1.0))) * it.rate
        }.round()
    }

}
