/*
 * Loads the instrument and the user's price notification for one fund id at the same time, then
 * merges them into a RequiredState. invoke starts both fetches as async jobs in the caller's scope
 * and wraps the two Deferreds in a loader that awaits them. It then hands the loader and the
 * resolver to execute along with the view model's state. The resolver writes the resulting outcome
 * into PriceNotificationState.
 */
package app.watchlist.pricealert

import app.arch.Outcome
import app.session.model.PriceNotification
import distill.model.Instrument
import instruments.repository.FundId
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.arch.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

internal class SetFundIdCoroutine(
    private val model: PriceNotificationViewModel,
    private val fundId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val instrumentFetcher = InstrumentFetcher(model, fundId)
        val priceNotificationFetcher = PriceNotificationFetcher(model, fundId)

        // Both jobs start before either is awaited, so the repository lookup and the auth lookup
        // overlap.
        val deferredInstrument = scope.async { instrumentFetcher() }
        val deferredNotification = scope.async { priceNotificationFetcher() }

        val requiredState = InstrumentAndNotificationLoader(deferredInstrument, deferredNotification, fundId)

        requiredState.execute(model.state, ExistingNotificationResolver)
    }

    /**
     * Nothing is awaited until invoke runs, so the waiting happens inside execute.
     */
    internal class InstrumentAndNotificationLoader(
        private val instrumentDeferred: Deferred<Instrument>,
        private val notificationDeferred: Deferred<PriceNotification?>,
        private val notificationFundId: String
    ) : suspend () -> RequiredState {
        override suspend fun invoke(): RequiredState {
            // Awaits the instrument first and then the notification. Because both jobs are already
            // running, the total wait is about the slower of the two.
            return instrumentDeferred.await().let { instrument ->
                notificationDeferred.await().let { notification ->
                    RequiredState(instrument, notification, notificationFundId)
                }
            }
        }
    }

    private object ExistingNotificationResolver : (
        PriceNotificationState,
        Outcome<RequiredState>
    ) -> PriceNotificationState {
        override fun invoke(
            state: PriceNotificationState,
            requiredState: Outcome<RequiredState>
        ): PriceNotificationState {
            // A notification carries no jurisdiction, so the current state's jurisdiction is kept.
            val jurisdiction = state.jurisdiction
            // Only requiredState changes here. Each new outcome replaces the previous one, and
            // jurisdiction keeps its current value.
            return state.copy(
                requiredState = requiredState,
                jurisdiction = jurisdiction
            )
        }
    }

    private class InstrumentFetcher(private val model: PriceNotificationViewModel, private val fundId: String) {
        suspend operator fun invoke() = model.instrumentRepository.instrumentById(FundId(fundId))
    }

    private class PriceNotificationFetcher(private val model: PriceNotificationViewModel, private val fundId: String) {
        /**
         * Suspends until the auth state is non-null, then looks the fund id up in the user's
         * notification map. A null result means the user has no alert for this fund.
         */
        suspend operator fun invoke() = model.userRepository.getAuthState().filterNotNull().first().user.priceNotifications[fundId]
    }
}
