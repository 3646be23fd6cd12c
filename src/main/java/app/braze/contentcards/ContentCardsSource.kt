/*
 * Contract for observing content cards and asking for them to be refreshed.
 */
package app.braze.contentcards

import com.braze.models.cards.Card
import kotlinx.coroutines.flow.SharedFlow

interface ContentCardsSource {
    fun getContentCards(): SharedFlow<List<Card>>

    fun refreshContentCards()
}
