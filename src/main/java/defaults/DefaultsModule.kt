/*
 * Builds the accounting repository on top of the accounting API, giving callers the interface
 * rather than the implementation.
 */
package defaults

import app.accounting.AccountingRepository
import app.accounting.DefaultAccountingRepository
import app.network.api.AccountingApi

/** The accounts, cards and transactions the backend keeps for the user. */
class DefaultsModule {
    fun provideAccountingRepository(api: AccountingApi): AccountingRepository = DefaultAccountingRepository(api)
}
