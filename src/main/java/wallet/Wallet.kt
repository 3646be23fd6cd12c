package wallet

import account.Account
import account.Balances
import network.model.Currency as BillingCycle
import fxrates.FxRateResponse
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
        val zeroCurrencies = BillingCycle.values().filter { balances.amounts[it]?.toDouble() == 0.0 }
        val nonEmptyCurrencies = BillingCycle.values().filter { it !in zeroCurrencies }
        currencies = nonEmptyCurrencies.filterTo(ArrayList()) {
            if (it == BillingCycle.USD) {
                user.usdEnabled
            } else {
                true
            }
        }
    }

    /**
     * Each amount is rounded before conversion and each result rounded again, so the sum can
     * differ from converting the rounded total.
     */
    suspend fun estimateBalance() = balances.amounts.map {
        estimatedAmount(homeCurrency, it.key, it.value.toDouble().round())
    }.sum()

    suspend fun estimatedAmount(
        home: BillingCycle,
        currency: BillingCycle,
        amount: Double
    ): Double {
        // Awaited before the shortcut, so even same-currency or zero amounts wait for the rate.
        val rate = fx.await()
        if (home == currency || amount == 0.0) return amount
        // Reduces to amount / (rate + 1) * multiplier, e.g. 100 at rate 1 with multiplier 2 gives
        // 100; first throws if no from/to entry matches.
        return rate.entries.first { it.from == currency && it.to == home }.let {
            (amount - (amount - amount.div(rate.rate.toDouble() + 1.0))) * it.multiplier
        }.round()
    }

}
