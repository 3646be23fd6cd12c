package nz.alrevia.feature.explore.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.arch.DefaultStore
import app.arch.execute
import app.arch.executeFlow
import app.explore.ExploreState
import app.explore.LoadContentCardsJob
import app.explore.ProductSectionSeenJob
import app.explore.SetChecklistItemClickedJob
import app.explore.reloadExploreJob
import explore.contentcard.ContentCardInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import save.SaveRepository
import app.explore2.ExploreSettings as ExploreSubconfig
import subscription.ActiveSubscription
import subscription.SubscriptionRepository
import app.session3.UserRepositoryApi
import app.session3.observeIdentity

class ExploreViewModel(
    internal val initializer: ContentCardInteractor,
    internal val userRepository: UserRepositoryApi,
    private val saveRepository: SaveRepository,
    private val subscriptionRepository: SubscriptionRepository,
    internal val analytics: Analytics,
    internal val exploreSubconfig: ExploreSubconfig
) : ViewModel() {
    /**
     * Every job below writes into this single store by copying the current ExploreState.
     */
    internal val uiState = DefaultStore(
        ExploreState()
    )

    /**
     * Each source runs in its own coroutine, so a slow or failing one does not block the others.
     */
    init {
        // Load content cards
        viewModelScope.launch { LoadContentCardsJob(this@ExploreViewModel)() }

        // Get user
        viewModelScope.launch {
            userRepository.observeIdentity()
                .execute(
                    store = uiState
                ) { identity ->
                    copy(identity = identity)
                }
        }

        // Get user subscription state
        viewModelScope.launch {
            // Wrapping the one-shot load in a suspend lambda lets executeFlow feed its outcome
            // into the same store as the flow-based loaders.
            suspend {
                subscriptionRepository.loadSubscriptionState()
            }.executeFlow(
                uiState = uiState
            ) { state, outcome ->
                state.copy(hasMonthlyPlan = outcome.value is ActiveSubscription)
            }
        }

        // Get user save rate
        viewModelScope.launch {
            suspend {
                // Only the first identity emitted is used; later identity changes do not reload
                // the save rate.
                val identity = userRepository.observeIdentity().first()
                saveRepository.loadSave(identity.user.jurisdiction)
            }.executeFlow(
                uiState = uiState
            ) { state, saves ->
                state.copy(saveRate = saves)
            }
        }

        viewModelScope.launch {
            exploreSubconfig.lastProductGridInteraction.flow
                .execute(
                    store = uiState
                ) { outcome ->
                    copy(productSectionLastInteractedLong = outcome.value as Long?)
                }
        }

        viewModelScope.launch {
            exploreSubconfig.shouldUseNewProductGrid.flow
                .execute(
                    store = uiState
                ) { outcome ->
                    copy(shouldUseNewProductGrid = outcome.value == true)
                }
        }

        // Runs after all the collectors above are launched, so state updates from the content card
        // repository have observers in place.
        initializer.contentCardRepository.start()
    }

    /** Reloads the content cards and the identity; the pull-to-refresh indicator follows isReloading. */
    fun refresh() {
        viewModelScope.launch { reloadExploreJob() }
    }

    /** Records that the checklist item with [itemId] was clicked, so it shows as checked. */
    fun setChecklistItemClicked(itemId: String) {
        viewModelScope.launch { SetChecklistItemClickedJob(this@ExploreViewModel, itemId)() }
    }

    /** Stores the time the product section was seen or used (see [ProductSectionSeenJob]). */
    fun setProductSectionSeen(isSeen: Boolean) {
        ProductSectionSeenJob(isSeen, this)()
    }

    /** A tap on the video preview hides the preview and starts playback in one state change. */
    fun playVideo() {
        uiState.reduce { it.copy(showVideoPreview = false, isVideoPlaying = true) }
    }

    /** Follows the player's play-when-ready flag, so the UI state stays in step with it. */
    fun setVideoPlaying(isPlaying: Boolean) {
        uiState.reduce { it.copy(isVideoPlaying = isPlaying) }
    }
}
