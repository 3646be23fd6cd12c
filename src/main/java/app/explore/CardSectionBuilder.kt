/*
 * Builds the explore screen's lazy list as a function object invoked with a LazyListScope. Each
 * invoke adds, in order, a search bar, the explore header, one item per entry of section.cards, up
 * to three sections gated by ExploreState flags, a watchlist header and then the watchlist rows,
 * so call order here is on-screen order. Every navigation path ends in onSelect, either directly
 * or through handler objects built around it. All card items in one pass share a single paused
 * flag and one pair of URL and instrument handlers.
 */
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
import explore.contentcard.ControlCard as ControlCard2
import explore.contentcard.ChecklistCardSection
import explore.contentcard.CardItem
import explore.contentcard.HalfImageCard
import explore.contentcard.HighlightCard
import explore.contentcard.CompanyAnnouncementCard
import explore.contentcard.ChecklistCardLinkItem
import explore.contentcard.ChecklistCardVideoItem as ChecklistCardInstrumentItem
import app.navigation.route.Route
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer
import app.explore.graph.PriceNotificationRoute
import app.navigation.SyraViaRoute
import watchlist.WatchlistUiState
import watchlist.watchlistSection

/**
 * Appends all explore card sections to a [LazyListScope].
 *
 * Each card is registered as an individual [LazyListScope.item]. The checklist click handler
 * is remembered, keyed on the callbacks it wraps.
 */
internal class CardSectionBuilder(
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

  override fun invoke(scope: LazyListScope) {
    scope.item { with(SearchBarItem(onSelect)) { Content() } }
    scope.item {
      ExploreSectionItem(onSelect)(this)
    }
    // Read once per invoke, so every video card in this pass receives the same paused value.
    val isPaused = !section.isVideoPlaying
    // Built once per invoke and shared by every card item below; both are also keys of the
    // checklist remember, so new handler instances can make it rebuild that lambda.
    val urlClickHandler = UrlClickHandler(onSelect)
    val navigateToInstrument = NavigateToInstrument(onSelect)
    section.cards.forEach { card ->
      scope.item {
        // Every card gets an item even when no branch draws anything, so unmatched card types, and
        // video cards while player is null, leave empty slots. Control cards draw nothing; their
        // LaunchedEffect reports an Impression whenever the item enters composition or the card
        // changes.
        when (card) {
          is CarouselCardGroup -> {
            CarouselCardGroup(group = card, onOpenUrl = urlClickHandler)
          }
          is VideoCard ->
            player?.let {
              VideoCardSection(
                card = card,
                player = it,
                isPaused = isPaused,
                onPreviewClick = onVideoPreviewClick,
              )
            }
          is CompanyAnnouncementCard ->
            CompanyAnnouncementCardSection(
              card = card,
              onOpenUrl = urlClickHandler,
            )
          is HalfImageCard -> HalfImageCardSection(card = card, onOpenUrl = urlClickHandler)
          is TwoImageCardGroup ->
            TwoImageCardGroup(twoImageCardGroup = card, onOpenUrl = urlClickHandler)
          is HighlightCard ->
            HighlightCardSection(card = card, onOpenUrl = urlClickHandler)
          is ChecklistCardGroup -> {
            // The handler reports the item id through onChecklistItemClick before routing it: link
            // items open their url, instrument items navigate with their videoUrl, and any other
            // CardItem is only reported.
            val clickHandler = remember(onChecklistItemClick, urlClickHandler, navigateToInstrument) {
              { item: CardItem ->
                onChecklistItemClick(item.id)
                when (item) {
                  is ChecklistCardLinkItem -> urlClickHandler(item.url)
                  is ChecklistCardInstrumentItem -> navigateToInstrument(item.videoUrl)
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
    // Each flag below adds its item only when true; when false the section is left out entirely.
    if (section.showEmptyState) {
      scope.item {
        PackListItem(
          state = section,
          onNavigate = onSelect,
        )(this)
      }
    }
    if (section.showProductSection) {
      scope.item {
        with(SectionListItem(
          items = section.tabs,
          onConfigure = onLinkHandler,
          onZalveNixToggled = onExpandedChange,
          onNavigate = onSelect,
        )) { Content() }
      }
    }
    if (section.showProductGrid) {
      scope.item {
        with(InvestmentMenuItem(
          menuState = section,
          onOpenMonthlyPlans = onSeeAll,
          onNavigate = onSelect,
        )) { Content() }
      }
    }
    scope.item {
      with(WatchlistHeaderItem(
        watchlist = state,
        onSeeAll = onSelect,
      )) { Content() }
    }

    // Adds the watchlist rows after the header. Price notifications fall back to an empty map when
    // identity value or its user is null. A clicked instrument with id 42 opens the route
    // "/invest/watchlist/42" with the title bar shown.
    scope.watchlistSection(
      watchlistCount = state.itemCount,
      instruments = state.watchlistItems,
      removeFromWatchlist = { state.onSortOrderSelected(it) },
      onInstrumentClick = { onSelect(SyraViaRoute("/invest/watchlist/${it.id}", showTitleBar = true)) },
      priceNotifications = section.identity.value?.user?.priceNotifications ?: emptyMap(),
      openPriceNotificationSheet = { onSelect(PriceNotificationRoute(fundId = it)) },
      onSeeAll = ExploreNavigation(onSelect),
      onSearchInvestments = onRefresh,
      maxItemsToShow = 10,
    )
  }
}
