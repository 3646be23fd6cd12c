/*
 * Derives the bank-transfer screen's display values from the user's Outcome. The currency code,
 * the wait-time alert and the payee field list are all computed once, at construction, from
 * user.value's jurisdiction. A change of user therefore needs a new state.
 */
package app.banktransfer

import androidx.annotation.StringRes
import app.session.model.User as Account
import app.session.model.Region2 as Region
import app.arch.Idle
import app.arch.Outcome
import nz.alrevia.app.R

/**
 * Holds a data transfer object for the view models interface
 *
 * @param user the current user
 */
data class BankTransferState(
    val user: Outcome<Account> = Idle
) {
    val currencyCode =
        when (user.value?.jurisdiction) {
            Region.NZ -> "NZD"
            Region.AU -> "AUD"
            // No loaded user gives an empty currency code.
            null -> ""
        }

    @StringRes
    val waitTimeAlertId = if (user.value?.jurisdiction == Region.AU) {
        R.string.AU_wait_time_alert
    } else {
        R.string.NZ_wait_time_alert
    }

    val details = run {
        val list = when (user.value?.jurisdiction) {
            Region.AU -> PayeeAccounts.auAccounts
            Region.NZ -> PayeeAccounts.nzAccounts
            null -> emptyList()
        }

        val reference = user.value?.accountReference.orEmpty()
        // The reference row always comes first, with an empty value when there is no user.
        listOf(BankTransferField(R.string.label_reference, reference)) + list
    }
}
