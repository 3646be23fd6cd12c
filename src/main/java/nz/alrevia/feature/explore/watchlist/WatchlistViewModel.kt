/*
 * Drives the watchlist screen by keeping a single store of screen state in step with the signed-in
 * identity. At creation it follows non-null identities, records each identity outcome, turns the
 * user's watchlist ids into fund ids and resolves them into instruments. Snackbar results either
 * trigger a reload or remove the pending instrument, and reloads mark the state as loading around
 * an identity re-fetch.
 */
package nz.alrevia.feature.explore.watchlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.arch.DefaultStore
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.auth.model.IdentityAuthenticated as Identity
import app.session3.AuthSessionService
import distill.model.Instrument
import instruments.repository.FundId
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import watchlist.WatchlistViewModelState

class WatchlistViewModel(
    private val userRepository: AuthSessionService,
    private val instrumentRepository: InstrumentRepository,
    private val analytics: Analytics
) : ViewModel() {

    val state =
        DefaultStore(WatchlistViewModelState())

    init {
        viewModelScope.launch {
            // Null auth states are dropped, so nothing downstream runs until a user is present.
            val identity = userRepository.getAuthState().filterNotNull()

            // Runs in its own coroutine so the identity reducer does not hold up the watchlist
            // pipeline set up below.
            viewModelScope.launch {
                app.arch.execute(identity, state, LoadResultReducer)
            }

            // For a user whose watchlist is ["a", "b"], this yields [FundId("a"), FundId("b")] and
            // stores it as Success before any instrument lookup starts.
            val instrumentIds = identity
                .map { identity -> identity.user.watchlist.map { FundId(it) } }
                .onEach { state.reduce { oldState -> oldState.copy(watchlist = Success(it)) } }

            val watchlist =
                instrumentIds.map { fundIds ->
                    instrumentRepository.instrumentsById(fundIds).values.toList()
                }

            // Each instruments lookup outcome is applied through SetErrorReducer, whatever its
            // kind.
            app.arch.execute(watchlist, state, SetErrorReducer)
        }
    }

    /** After the snackbar dismisses, this is called.
     * If [didUndo] is true, we just need to reload the API. Otherwise, we need to do the API work
     */
    fun onSnackbarResult(didUndo: Boolean) {
        // With nothing pending removal, the call returns at once and the snackbar state is left
        // untouched.
        val toRemove = state.stateFlow.value.instrumentPendingRemoval ?: return
        if (didUndo) {
            reload()
        } else {
            viewModelScope.launch {
                instrumentRepository.removeFromWatchlist(FundId(toRemove.id))
            }
        }

        // Runs in both branches right after the work is launched, not after it completes.
        state.reduce(
            ClearSnackbarReducer
        )
    }

    fun reload() {
        viewModelScope.launch {
            // Instruments show Loading until the pipeline emits a fresh outcome;
            // StopLoadingReducer only resets isReloading.
            state.reduce(StartLoadingReducer)
            instrumentRepository.clear()
            // A new identity re-runs the mapping and lookup chain started in init.
            userRepository.fetchIdentity()
            state.reduce(StopLoadingReducer)
        }
    }

    private object LoadResultReducer : (WatchlistViewModelState, Outcome<Identity>) -> WatchlistViewModelState {
        override fun invoke(
            state: WatchlistViewModelState,
            outcome: Outcome<Identity>
        ): WatchlistViewModelState {
            return state.copy(identity = outcome)
        }
    }

    /**
     * Despite the name, stores any outcome, success included, as the instruments.
     */
    private object SetErrorReducer : (WatchlistViewModelState, Outcome<List<Instrument>>) -> WatchlistViewModelState {
        override fun invoke(
            state: WatchlistViewModelState,
            outcome: Outcome<List<Instrument>>
        ): WatchlistViewModelState {
            return state.copy(instruments = outcome)
        }
    }

    private object ClearSnackbarReducer : (WatchlistViewModelState) -> WatchlistViewModelState {
        override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState {
            return state.copy(instrumentPendingRemoval = null)
        }
    }

    private object StartLoadingReducer : (WatchlistViewModelState) -> WatchlistViewModelState {
        override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState {
            return state.copy(instruments = Loading(), isReloading = true)
        }
    }

    private object StopLoadingReducer : (WatchlistViewModelState) -> WatchlistViewModelState {
        override fun invoke(state: WatchlistViewModelState): WatchlistViewModelState {
            return state.copy(isReloading = false)
        }
    }
}
