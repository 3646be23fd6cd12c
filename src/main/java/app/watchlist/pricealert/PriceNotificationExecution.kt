package app.watchlist.pricealert

import app.arch.DefaultStore
import app.arch.Outcome
import app.arch.Store
import kotlinx.coroutines.flow.Flow
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel

/**
 * The price alert screen's current state.
 */
internal val DefaultStore<PriceNotificationState>.value: PriceNotificationState
    get() = stateFlow.value

/**
 * Runs [encode] once and reduces each of its outcomes (Loading, then Success or Fail) into the
 * view model's state with [onStart].
 */
internal suspend fun <T> PriceNotificationViewModel.executeFlow(
    encode: suspend () -> T,
    onStart: PriceNotificationState.(Outcome<T>) -> PriceNotificationState,
) = app.arch.execute(encode, state, onStart)

/**
 * Reduces Loading and then every value of [flow] (or its failure) into the view model's state.
 */
internal suspend fun <T> PriceNotificationViewModel.execute(
    flow: Flow<T>,
    reducer: PriceNotificationState.(Outcome<T>) -> PriceNotificationState,
) = app.arch.execute(flow, state) { current, outcome -> current.reducer(outcome) }

/**
 * Runs this block once and reduces Loading and then its Success or Fail into [store].
 */
internal suspend fun <T, State> (suspend () -> T).execute(
    store: Store<State>,
    reducer: (State, Outcome<T>) -> State,
) = app.arch.executeFlow(this, store, reducer)
