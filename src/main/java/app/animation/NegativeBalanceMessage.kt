/*
 * Builds an error message naming every currency whose wallet balance is below zero and shows it in
 * an ErrorBoxText. Nothing is rendered when no balance is negative. The sentence opens with the
 * user's possessive name or pronoun, then lists the currencies, then adds an action phrase that
 * depends on how many are negative and whether the home currency is among them.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.async.ErrorBoxText
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import wallet.Wallet

@Composable
fun NegativeBalanceMessage(
    wallet: Wallet,
    modifier: Modifier = Modifier,
) {
    // Keeps only strictly negative amounts, so zero is excluded, and orders the keys home currency
    // first, then by name initial.
    val negativeBalances = wallet.balances.balances
        .filter { (_, amount) -> amount.toDouble() < 0.0 }
        .keys
        .sortedWith(CurrencyOrderComparator(wallet))

    // Empty list does not yield an error
    if (negativeBalances.isEmpty()) return

    fun String.capitalizeFirstChar(): String =
        replaceFirstChar { first -> first.titlecase() }

    // Holds the user's resolved possessive name or pronoun, not a currency.
    val currency: String = wallet.user.nameOrPronounPossessive.resolve()

    // The pronoun ("your") is capitalised because it starts the sentence; a dependent's name
    // already is.
    val uppercasedCurrency = if (!wallet.user.isDependent)
        currency.capitalizeFirstChar() else currency
    val currencyNames = negativeBalances.map { it.name }

    // Any count above two uses the three-currency template, and all names are passed as format
    // arguments whatever the count.
    val errorRes = when (negativeBalances.size) {
        1 -> R.string.one_negative_balance_error
        2 -> R.string.two_negative_balance_error
        else -> R.string.three_negative_balance_error
    }

    val base = stringResource(
        errorRes,
        uppercasedCurrency,
        *currencyNames.toTypedArray()
    )
    val x = wallet.user.nameOrPronounPossessive
    // One negative home currency gets an action naming the user, one other currency a fixed
    // action, and several currencies an action naming the user.
    val errorMessage = when {
        negativeBalances.size == 1 && negativeBalances.first() == wallet.homeCurrency ->
            "$base ${stringResource(R.string.negative_balance_home_currency_action, x.resolve())}"

        negativeBalances.size == 1 ->
            "$base ${stringResource(R.string.negative_balance_single_currency_action)}"

        else -> "$base ${stringResource(R.string.negative_balance_multiple_currency_action, x.resolve())}"
    }

    ErrorBoxText(
        text = errorMessage,
        modifier = modifier
    )
}
