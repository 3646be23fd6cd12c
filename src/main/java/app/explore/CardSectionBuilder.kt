package app.explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.analytics.Analytics
import attribution.AttributionEvent
import explore.contentcard.CarouselCardGroup
import explore.contentcard.ChecklistCardGroup
import explore.contentcard.CompanyAnnouncementCardSection
import explore.contentcard.HalfImageCardSection
import explore.contentcard.HighlightCardSection
import explore.contentcard.TwoImageCardGroup
import explore.contentcard.VideoCardSection
import explore.contentcard.VideoCard
import explore.contentcard.ControlCard2
import explore.contentcard.ChecklistCardSection
import explore.contentcard.CardItem
import explore.contentcard.HalfImageCard
import explore.contentcard.HighlightCard
import explore.contentcard.CompanyAnnouncementCard
import explore.contentcard.ChecklistCardLinkItem
import explore.contentcard.ChecklistCardInstrumentItem
import app.navigation.route.Route
import video.VideoPlayer
import watchlist.WatchlistUiState
import watchlist.WatchlistSection

/**
 * Appends all explore card sections to a [LazyListScope].
 *
 * Each card is registered as an individual [LazyListScope.item]. The checklist click handler
 * is remembered, keyed on the callbacks it wraps.
 */
class CardSectionBuilder(
  private val section: ExploreState,
  private val player: VideoPlayer?,
  private val onVideoPreviewClick: () -> Unit,
  private val onChecklistItemClick: (String) -> Unit,
  private val state: WatchlistUiState,
  private val onRefresh: () -> Unit,
  private val onSelect: (Route) -> Unit,
  private val tabIndex: Int,
  private val onLinkHandler: ((Analytics) -> Unit) -> Unit,
  private val onExpandedChange: (Boolean) -> Unit,
  private val itemSpacing: Int,
  private val onSeeAll: () -> Unit
) : (LazyListScope) -> Unit {

  /**
   * Item order is fixed: search bar, explore header, one item per card, the optional sections,
   * then the watchlist.
   */
  override fun invoke(scope: LazyListScope) {
    scope.item { SearchBarItem(tabIndex, onSelect) }
    scope.item {
      ExploreSectionItem(tabIndex, onSelect)
    }
    val isMuted = section.isMuted
    val urlClickHandler = UrlClickHandler(onSelect)
    val navigateToInstrument = NavigateToInstrument(onSelect)
    section.cards.forEach { card ->
      scope.item {
        when (card) {
          is CarouselCardGroup -> {
            CarouselCardGroup(group = card, openUrl = urlClickHandler)
          }
          is VideoCard ->
            player?.let {
              VideoCardSection(
                videoPreview = card,
                player = it,
                isMuted = isMuted,
                onClick = onVideoPreviewClick,
              )
            }
          is CompanyAnnouncementCard ->
            CompanyAnnouncementCardSection(
              card = card,
              openUrl = urlClickHandler,
            )
          is HalfImageCard -> HalfImageCardSection(halfImageCard = card, openUrl = urlClickHandler)
          is TwoImageCardGroup ->
            TwoImageCardGroup(group = card, openUrl = urlClickHandler)
          is HighlightCard ->
            HighlightCardSection(card = card, openUrl = urlClickHandler)
          is ChecklistCardGroup -> {
            // Remembered per checklist item so the lambda survives recomposition; it is rebuilt
            // only when one of the three keyed handlers changes.
            val clickHandler = remember(onChecklistItemClick, urlClickHandler, navigateToInstrument) {
              { item: CardItem ->
                onChecklistItemClick(item.id)
                when (item) {
                  is ChecklistCardLinkItem -> urlClickHandler(item.url)
                  is ChecklistCardInstrumentItem -> navigateToInstrument(item.instrumentId)
                  else -> Unit
                }
              }
            }
            ChecklistCardSection(group = card, openUrl = clickHandler)
          }
          is ControlCard2 ->
            LaunchedEffect(card) { card.onAttribution(AttributionEvent.Impression) }
          else -> Unit
        }
      }
    }
    if (section.showEmptyState) {
      scope.item {
        PackListItem(
          explore = section,
          onSelect = onSelect,
          index = tabIndex,
        )
      }
    }
    if (section.showProductSection) {
      scope.item {
        TabsSection(
          tabs = section.tabs,
          onLinkHandler = onLinkHandler,
          onExpandedChange = onExpandedChange,
          onSelect = onSelect,
          itemSpacing = itemSpacing,
          index = tabIndex,
        )
      }
    }
    if (section.showProductGrid) {
      scope.item {
        ProductSection(
          explore = section,
          onSeeAll = onSeeAll,
          onSelect = onSelect,
        )
      }
    }
    scope.item {
      WatchlistSectionItem(
        state = state,
        onSelect = onSelect,
        index = tabIndex,
      )
    }

    // Called directly rather than inside an item, so it appends its own items to the scope after
    // the watchlist header.
    WatchlistSection(
      scope = scope,
      itemCount = state.itemCount,
      watchlistItems = state.watchlistItems,
      onSortOrderSelected = { state.onSortOrderSelected(it) },
      onNavigateToProductScreen = WatchlistNavigation(onSelect),
      allCoverageTypes = section.identity.value?.account?.coverageTypes ?: emptyMap(),
      onNavigateToProductSearch = ProductSearchNavigation(onSelect),
      onNavigateToTab = ExploreNavigation(onSelect),
      onRefresh = onRefresh,
      index = 10,
    )
  }
}
