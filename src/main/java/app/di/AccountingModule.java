/*
 * Builds a DefaultTransactionRepository from an accounting repository and an instrument
 * repository, and rejects null arguments before construction.
 */
package app.di;

import accounts.AccountingRepository;
import checks.ParameterChecks;
import app.history.ui.DefaultTransactionRepository;
import inject.Provider2;
import instruments.repository.InstrumentRepository;
import owners.Owner;

public final class AccountingModule implements Provider2 {
    public static DefaultTransactionRepository create(Owner owner, AccountingRepository accountingRepository, InstrumentRepository instrumentRepository) {
        // The owner is only null-checked through getClass and is not passed to the repository, so
        // any non-null owner gives the same result.
        owner.getClass();
        ParameterChecks.requireNonNull("accountingRepository", accountingRepository);
        ParameterChecks.requireNonNull("instrumentRepository", instrumentRepository);
        return new DefaultTransactionRepository(accountingRepository, instrumentRepository);
    }
}
