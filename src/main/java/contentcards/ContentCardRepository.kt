/*
 * Turns the source's stream of Braze cards into app content cards, mapping each list as it
 * arrives. Control cards pass through as control cards. Every other card has its string extras
 * decoded into CardExtras and its display fields copied according to its Braze card class. Cards
 * of any other class are dropped. start only asks for a refresh, while getContentCards only
 * observes, so nothing arrives until something calls start.
 */
package contentcards

import app.braze.contentcards.ContentCardsSource
import card.ContentCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The app's content cards, read from Braze. Each card's key-value extras name its kind ("type")
 * and layout data; a card whose extras do not decode is kept as an OtherCardExtras card.
 */
class ContentCardRepository(private val contentCardsSource: ContentCardsSource) {

    /**
     * Extras arrive as strings, so numbers are read leniently; keys the app does not use are
     * skipped, and nullable keys that are absent read as null.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        explicitNulls = false
        // A value that does not fit its field, such as an unrecognised enum name, takes the
        // field's default instead of failing the whole decode.
        coerceInputValues = true
    }

    fun getContentCards(): Flow<List<ContentCard>> =
        contentCardsSource.getContentCards().map { cards -> cards.mapNotNull(::toContentCard) }

    /**
     * Asks Braze for the cards, which then arrive through [getContentCards].
     */
    fun start() {
        contentCardsSource.refreshContentCards()
    }

    private fun toContentCard(card: Card): ContentCard? {
        // Control cards skip decoding entirely, so their extras are never read.
        if (card.isControl) return ContentCard.ControlCard(card)
        val extras = runCatching {
            // Any exception while decoding falls back to OtherCardExtras, so one malformed card
            // never breaks the list or drops the card.
            json.decodeFromJsonElement(
                CardExtras.serializer(),
                JsonObject(card.extras.mapValues { (_, value) -> JsonPrimitive(value) }),
            )
        }.getOrElse { CardExtras.OtherCardExtras() }
        // Only the exact string "true" marks the item; "TRUE", "1" or a missing key all leave it
        // unchecked.
        val isAlwaysChecked = card.extras[ALWAYS_CHECKED] == "true"
        // The link text of a Braze card is its domain field.
        return when (card) {
            is CaptionedImageCard -> ContentCard.ClassicCard(
                card, extras, card.title, card.description, card.domain, card.imageUrl, card.url, isAlwaysChecked,
            )
            is ShortNewsCard -> ContentCard.ClassicCard(
                card, extras, card.title, card.description, card.domain, card.imageUrl, card.url, isAlwaysChecked,
            )
            is TextAnnouncementCard -> ContentCard.ClassicCard(
                card, extras, card.title, card.description, card.domain, null, card.url, isAlwaysChecked,
            )
            is ImageOnlyCard -> ContentCard.ClassicCard(
                card, extras, null, "", card.domain, card.imageUrl, card.url, isAlwaysChecked,
            )
            else -> null
        }
    }

    private companion object {
        const val ALWAYS_CHECKED = "always_checked"
    }
}
