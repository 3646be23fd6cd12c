/*
 * Builds a Repository from a ConfigBinder over a logger and work environment drawn afresh from the
 * two providers on each get call, plus the shared TagHolder tag.
 */
package injection;

import tagging.TagHolder;

import work.Environment2;

import binding.ConfigBinder;

import logging.Logger;

import repository.Repository;

import provider.Provider2;

import checks.NullChecks;

public final class LoggerWorkContextFactory implements Provider2 {
    public final Provider2<Logger> loggerProvider;
    public final Provider2<Environment2> workContextProvider;

    public LoggerWorkContextFactory(Provider2<Logger> loggerProvider, Provider2<Environment2> workContextProvider) {
        this.loggerProvider = loggerProvider;
        this.workContextProvider = workContextProvider;
    }

    @Override
    public final Object get() {
        Logger logger = this.loggerProvider.get();
        Environment2 workContext = this.workContextProvider.get();
        // Both values are fetched before either check, so the environment provider still runs when
        // the logger is null.
        NullChecks.checkParam("logger", logger);
        NullChecks.checkParam("workContext", workContext);
        return new Repository(new ConfigBinder(workContext, logger, 14), TagHolder.tag);
    }
}
