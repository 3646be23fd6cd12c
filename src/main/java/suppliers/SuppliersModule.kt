/*
 * Builds the repositories behind the explore tab, Save and the instrument lists. The content-card
 * interactor reads Braze's cards through a repository and combines them with the instrument
 * repository and preferences. The instrument repository joins the instrument, watchlist and
 * portfolio APIs with the session.
 */
package suppliers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.braze.contentcards.BrazeContentCardsSource
import app.distill.InstrumentApi
import app.explore2.ExploreSettings
import app.network.api.SaveApi
import com.braze.Braze
import config.ConfigGroup
import contentcards.ContentCardRepository
import explore.contentcard.ContentCardInteractor
import retrofit2.Retrofit
import save.SaveRepository
import app.ixdaria.PortfolioApi
import app.network.api.WatchlistApi
import app.session3.AuthSessionService
import instruments.repository.DefaultInstrumentRepository
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.CoroutineScope

/** Instruments, the watchlist and the portfolio's holdings; the explore tab's cards, Save rates and settings. */
class SuppliersModule {
    /**
     * Braze.getInstance returns the process-wide Braze singleton, so every interactor built here
     * reads from the same SDK instance.
     */
    fun provideContentCardInteractor(
        context: Context,
        instruments: InstrumentRepository,
        preferences: DataStore<Preferences>,
    ): ContentCardInteractor =
        ContentCardInteractor(ContentCardRepository(BrazeContentCardsSource(Braze.getInstance(context))), instruments, preferences)

    /**
     * SaveApi is created on the given Retrofit, so Save calls use that Retrofit's base URL, client
     * and converters.
     */
    fun provideSaveRepository(retrofit: Retrofit): SaveRepository = SaveRepository(retrofit.create(SaveApi::class.java))

    fun provideExploreSettings(registry: ConfigGroup): ExploreSettings = ExploreSettings(registry)

    fun provideInstrumentRepository(
        scope: CoroutineScope,
        instruments: InstrumentApi,
        watchlist: WatchlistApi,
        session: AuthSessionService,
        portfolio: PortfolioApi,
    ): InstrumentRepository = DefaultInstrumentRepository(scope, instruments, watchlist, session, portfolio)
}
