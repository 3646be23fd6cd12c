/*
 * Wraps a Braze card in one of two shapes: a shown card with decoded extras and display text, or a
 * control card. Both keep the underlying card private, so only attribution events reach it.
 * Callers tell the kinds apart through getType, which shown cards derive from their extras.
 */
package card

import attribution.AttributionEvent
import com.braze.models.cards.Card
import contentcards.CardExtras

/**
 * A Braze content card as the app reads it. Impressions and clicks are logged back to Braze on the
 * card they came from.
 */
sealed class ContentCard(private val card: Card) {
    abstract fun getType(): CardType

    /**
     * Returns a callback rather than logging directly, so the UI can report impressions and clicks
     * without holding the Braze card; each call logs once per event it receives.
     */
    fun getOnAttribution(): (AttributionEvent) -> Unit = { event ->
        when (event) {
            AttributionEvent.Impression -> card.logImpression()
            AttributionEvent.Click -> card.logClick()
        }
    }

    /**
     * A shown card; its kind and layout data come from [extras]. [actionText] is the card's link
     * text, and [isAlwaysChecked] marks a checklist item the campaign shows as done.
     */
    class ClassicCard(
        card: Card,
        val extras: CardExtras,
        val title: String?,
        val description: String,
        val actionText: String?,
        val imageUrl: String?,
        val url: String?,
        val isAlwaysChecked: Boolean,
    ) : ContentCard(card) {
        override fun getType(): CardType = CardType.of(extras)
    }

    /**
     * A control-group card: it is never shown, but its impression is still logged.
     */
    class ControlCard(card: Card) : ContentCard(card) {
        override fun getType(): CardType = CardType.Control
    }
}
