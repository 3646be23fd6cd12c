/*
 * Builds the explore feed by combining the repository's content cards with the stored clicked
 * flags for checklist items, and re-emits whenever either source emits after both have emitted
 * once. On each emission, item cards (carousel, two-image, checklist link and video) are first
 * turned into item models. Each card is then mapped into a feed entry, and group cards pick up
 * their items by matching groupId. The result is sorted by descending priority.
 * setChecklistItemClicked writes the flag that the next emission reads, and logout wipes all
 * flags.
 */
package explore.contentcard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.session3.Authenticator
import contentcards.CardExtras
import card.CardType
import card.ContentCard
import contentcards.ContentCardRepository
import instruments.repository.FundId
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.flow.combine
import app.auth.model.IdentityAuthenticated as Identity

class ContentCardInteractor(
    val contentCardRepository: ContentCardRepository,
    private val instrumentRepository: InstrumentRepository,
    private val checklistItemsClickedDataStore: DataStore<Preferences>
): Authenticator {

    /**
     * Raw preference snapshots; a checklist item counts as clicked when the boolean key named by
     * its id holds true.
     */
    private val checklistItemsClicked = checklistItemsClickedDataStore.data

    /**
     * Cold flow: each collector runs its own combine, and every emission rebuilds all lists from
     * scratch.
     */
    val exploreContentCards = combine(
        contentCardRepository.getContentCards(),
        checklistItemsClicked
    ) { contentCards, checklistItemsClicked ->

        val carouselItems = ArrayList<CarouselCardItem>()
        // Each CarouselItem card must be a ClassicCard with CarouselItemCardExtras, because the
        // casts below throw otherwise and fail the flow.
        val filteredCarouselCard = contentCards.filter { it.getType() == CardType.CarouselItem }
        filteredCarouselCard.forEach { crouselCardItem ->
            run {
                val contentCard = crouselCardItem as ContentCard.ClassicCard
                // A null title, image or url becomes an empty string, while actionText is passed
                // through as it is.
                carouselItems.add( CarouselCardItem(
                    priority = (contentCard.extras as CardExtras.CarouselItemCardExtras).priority,
                    groupId = (contentCard.extras as CardExtras.CarouselItemCardExtras).groupId,
                    primaryText = (contentCard as ContentCard.ClassicCard).title ?: "",
                    secondaryText = contentCard.actionText,
                    imageUrl = contentCard.imageUrl ?: "",
                    url = contentCard.url ?: "",
                    onAttribution = contentCard.getOnAttribution()
                )
                )
            }
        }

        val twoImageItems = ArrayList<TwoImageCardItem>()
        // Same contract as the carousel pass: TwoImageItem cards must be ClassicCards carrying
        // TwoImageItemCardExtras.
        val filteredTwoImageCard = contentCards.filter { it.getType() == CardType.TwoImageItem }
        filteredTwoImageCard.forEach { twoImageCardItem ->
            run {
                val contentCard = twoImageCardItem as ContentCard.ClassicCard
                twoImageItems.add( TwoImageCardItem(
                    priority = (contentCard.extras as CardExtras.TwoImageItemCardExtras).priority,
                    groupId = (contentCard.extras as CardExtras.TwoImageItemCardExtras).groupId,
                    title = (contentCard as ContentCard.ClassicCard).title ?: "",
                    description = contentCard.description,
                    url = contentCard.url ?: "",
                    imageUrl = contentCard.imageUrl ?: "",
                    onAttribution = contentCard.getOnAttribution()
                )
                )
            }
        }

        val checklistItems = ArrayList<CardItem>()
        // Link and video checklist cards go into one list, so a single checklist group can mix
        // both kinds.
        val filteredChecklistCard = contentCards.filter { it.getType() == CardType.ChecklistItem || it.getType() == CardType.ChecklistVideoItem }
        filteredChecklistCard.forEach { checklistCardItem ->
            run {
                val contentCard = checklistCardItem as ContentCard.ClassicCard
                val extras = contentCard.extras
                // The id joins the extras' groupId and the title with an underscore, so groupId
                // "g1" and title "Read guide" give "g1_Read guide". setChecklistItemClicked must
                // be given this same string.
                val id = "${(extras as? CardExtras.ChecklistItemCardExtras)?.groupId ?: (extras as? CardExtras.ChecklistVideoItemCardExtras)?.groupId}_${contentCard.title}"
                // A missing key reads as null, which is not true, so the item stays unchecked
                // unless the card is always checked.
                val itemClicked = contentCard.isAlwaysChecked || checklistItemsClicked[booleanPreferencesKey(id)] == true
                if (extras is CardExtras.ChecklistItemCardExtras) {
                    checklistItems.add( ChecklistCardLinkItem(
                        checked = itemClicked,
                        priority = extras.priority,
                        groupId = extras.groupId,
                        id = id,
                        title = (contentCard as ContentCard.ClassicCard).title ?: "",
                        durationText = extras.durationText,
                        eyebrowLabel = extras.eyebrowLabel,
                        imageUrl = contentCard.imageUrl ?: "",
                        onAttribution = contentCard.getOnAttribution(),
                        url = contentCard.url ?: ""
                    )
                    )
                } else {
                    // This branch is reached by ChecklistVideoItem cards, and the cast throws if
                    // their extras are not ChecklistVideoItemCardExtras.
                    checklistItems.add( ChecklistCardVideoItem(
                        checked = itemClicked,
                        priority = (extras as CardExtras.ChecklistVideoItemCardExtras).priority,
                        groupId = extras.groupId,
                        id = id,
                        title = (contentCard as ContentCard.ClassicCard).title ?: "",
                        durationText = extras.durationText,
                        eyebrowLabel = extras.eyebrowLabel,
                        imageUrl = contentCard.imageUrl ?: "",
                        onAttribution = contentCard.getOnAttribution(),
                        videoUrl = extras.videoUrl
                    )
                    )
                }
            }
        }

        // Every card passes through here, including the item cards. Those fall into mapCard's else
        // branch and return null, so they appear only inside their groups. Non-classic cards
        // become a ControlCard that carries only the attribution.
        val cards = mutableListOf<CardGroup>()
        contentCards.forEach { contentCard ->
            when (contentCard) {
                is ContentCard.ClassicCard -> mapCard(contentCard, carouselItems, twoImageItems, checklistItems)?.let {
                    cards.add(it)
                }

                else -> cards.add(ControlCard(onAttribution = contentCard.getOnAttribution()))
            }
        }
        // sortedWith is stable, so cards with equal priority keep the repository's order.
        cards.sortedWith(DescendingSortKeyComparator())
    }

    /**
     * Declared suspend because the CompanyAnnouncement branch awaits an instrument lookup. Returns
     * null for card types that have no feed entry of their own.
     */
    private suspend fun mapCard(
        contentCard: ContentCard.ClassicCard,
        carouselItems: List<CarouselCardItem>,
        twoImageItems: List<TwoImageCardItem>,
        checklistItems: List<CardItem>
    ): CardGroup? {
        when (contentCard.getType()) {
            CardType.Highlight -> {
                // The bare cast asserts the extras type for the reads that follow, and throws if
                // the extras are of another type.
                contentCard.extras as CardExtras.HighlightCardExtras
                return HighlightCard(
                    priority = contentCard.extras.priority,
                    contentLabel = contentCard.extras.contentLabel ?: "",
                    title = contentCard.title ?: "",
                    actionText = contentCard.actionText ?: "",
                    eyebrowLabel = contentCard.extras.eyebrowLabel,
                    url = contentCard.url,
                    colourPreset = contentCard.extras.colourPreset,
                    onAttribution = contentCard.getOnAttribution()
                )
            }

            CardType.CompanyAnnouncement -> {
                contentCard.extras as CardExtras.CompanyAnnouncementCardExtras
                // The image is the thumbnail logo of the instrument named by extras.instrumentId,
                // or empty if that logo is null. This lookup suspends the whole feed build.
                return CompanyAnnouncementCard(
                    priority = contentCard.extras.priority,
                    contentLabel = contentCard.extras.contentLabel ?: "",
                    title = contentCard.title ?: "",
                    actionText = contentCard.actionText ?: "",
                    url = contentCard.url,
                    imageUrl = instrumentRepository.instrumentById(FundId(contentCard.extras.instrumentId)).logos.thumb
                        ?: "",
                    onAttribution = contentCard.getOnAttribution()
                )
            }

            CardType.TwoImageGroup -> {
                contentCard.extras as CardExtras.TwoImageGroupCardExtras
                val items = twoImageItems.filter { it.groupId == contentCard.extras.groupId }
                        .sortedWith(TwoImageItemOrderComparator())
                // Only a group with exactly two matching items is shown, with the higher priority
                // on the left. With one or three items it returns null and the group is dropped.
                return if (items.size == 2) TwoImageCardGroup(
                    priority = contentCard.extras.priority,
                    groupId = contentCard.extras.groupId,
                    sectionHeader = contentCard.extras.contentLabel,
                    leftItem = items[0],
                    rightItem = items[1]
                ) else null
            }

            CardType.CarouselGroup -> {
                contentCard.extras as CardExtras.CarouselGroupCardExtras
                val items = carouselItems.filter { it.groupId == contentCard.extras.groupId }
                    .sortedWith(CarouselItemOrderComparator())
                // Unlike the two-image group, a carousel group is returned even when no items
                // match its groupId.
                return CarouselCardGroup(
                    priority = contentCard.extras.priority,
                    groupId = contentCard.extras.groupId,
                    title = contentCard.extras.contentLabel,
                    items = items
                )
            }

            CardType.HalfImage -> {
                contentCard.extras as CardExtras.HalfImageCardExtras
                return HalfImageCard(
                    priority = contentCard.extras.priority,
                    title = contentCard.title ?: "",
                    contentLabel = contentCard.extras.contentLabel,
                    durationText = contentCard.extras.durationText,
                    url = contentCard.url ?: "",
                    imageUrl = contentCard.imageUrl ?: "",
                    onAttribution = contentCard.getOnAttribution()
                )
            }

            CardType.ChecklistGroup -> {
                contentCard.extras as CardExtras.ChecklistGroupCardExtras
                val items = checklistItems.filter { it.groupId == contentCard.extras.groupId }
                    .sortedWith(ChecklistItemOrderComparator())
                // The success image is taken from the group card's own imageUrl, not from its
                // extras.
                return ChecklistCardGroup(
                    priority = contentCard.extras.priority,
                    groupId = contentCard.extras.groupId,
                    sectionHeader = contentCard.extras.contentLabel,
                    items = items,
                    successMessage = contentCard.extras.successMessage,
                    successActionText = contentCard.extras.successActionText,
                    successImageUrl = contentCard.imageUrl ?: ""
                )
            }

            // The title comes from the extras' contentLabel rather than the card title.
            CardType.Video -> {
                contentCard.extras as CardExtras.VideoCardExtras
                return VideoCard(
                    priority = contentCard.extras.priority,
                    title = contentCard.extras.contentLabel,
                    overlayText = contentCard.extras.overlayText,
                    videoUrl = contentCard.extras.videoUrl,
                    thumbnailUrl = contentCard.imageUrl ?: "",
                    onAttribution = contentCard.getOnAttribution()
                )
            }

            else -> return null

        }
    }

    /**
     * compareValues is called with its arguments swapped, which gives descending order: priorities
     * 5, 1 and 3 sort as 5, 3, 1.
     */
    private class DescendingSortKeyComparator : Comparator<CardGroup> {
        override fun compare(a: CardGroup, b: CardGroup) = compareValues(b.priority, a.priority)
    }

    /**
     * Same descending order as the feed, applied within one carousel group's items.
     */
    private class CarouselItemOrderComparator: Comparator<CarouselCardItem> {
        override fun compare(a: CarouselCardItem, b: CarouselCardItem) = compareValues(b.priority, a.priority)
    }

    /**
     * The first item after this sort becomes leftItem and the second becomes rightItem.
     */
    private class TwoImageItemOrderComparator: Comparator<TwoImageCardItem> {
        override fun compare(a: TwoImageCardItem, b: TwoImageCardItem) = compareValues(b.priority, a.priority)
    }

    /**
     * Typed on CardItem so that link and video checklist items are ordered together by priority.
     */
    private class ChecklistItemOrderComparator: Comparator<CardItem> {
        override fun compare(a: CardItem, b: CardItem) = compareValues(b.priority, a.priority)
    }

    /**
     * Asks for the content cards anew; the feed is rebuilt from them when they arrive.
     */
    fun clear() {
        contentCardRepository.start()
    }

    /**
     * Records the checklist item as clicked, under the same key the feed reads it by.
     */
    suspend fun setChecklistItemClicked(itemId: String) {
        // The write makes the DataStore emit again, so combine rebuilds the feed with this item
        // checked.
        checklistItemsClickedDataStore.edit {
            it[booleanPreferencesKey(itemId)] = true
        }
    }

    override suspend fun authenticate(username: String, authMethod: Authenticator.AuthMethod) {
    }

    override suspend fun resetPassword() {
    }

    /**
     * Removes every stored flag, so after logout only checklist items marked always-checked still
     * show as checked.
     */
    override suspend fun logout() {
        checklistItemsClickedDataStore.edit {
            it.clear()
        }
    }

    override fun onAuthResult(identity: Identity?) {
    }
}
