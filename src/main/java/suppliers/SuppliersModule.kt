package suppliers

import app.distill.InstrumentApi
import app.ixdaria.PortfolioApi
import app.network.api.WatchlistApi
import app.session3.AuthSessionService
import instruments.repository.DefaultInstrumentRepository
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.CoroutineScope

/** Instruments, the watchlist and the portfolio's holdings. */
class SuppliersModule {
    fun provideInstrumentRepository(
        scope: CoroutineScope,
        instruments: InstrumentApi,
        watchlist: WatchlistApi,
        session: AuthSessionService,
        portfolio: PortfolioApi,
    ): InstrumentRepository = DefaultInstrumentRepository(scope, instruments, watchlist, session, portfolio)
}
