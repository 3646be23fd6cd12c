/*
 * Exposes Braze content cards as a replaying shared flow, fed by a Braze update subscription.
 */
package app.braze.contentcards

import com.braze.Braze
import com.braze.models.cards.Card
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BrazeContentCardsSource(
    private val braze: Braze,
) : ContentCardsSource {

    // Replays the latest cards to every new collector.
    private val mutableFlow = MutableSharedFlow<List<Card>>(replay = 1)
    private val flow = mutableFlow.asSharedFlow()

    /**
     * Subscribing before the cache refresh means the subscriber is already in place when that
     * refresh's cards are delivered.
     */
    init {
        braze.subscribeToContentCardsUpdates {
            // Each update replaces the replayed list with the full current card set.
            mutableFlow.tryEmit(it.allCards)
        }
        braze.requestContentCardsRefreshFromCache()
    }

    /**
     * The same flow is returned to every caller.
     */
    override fun getContentCards(): SharedFlow<List<Card>> = flow

    override fun refreshContentCards() {
        braze.requestContentCardsRefreshFromCache()
    }
}
