package app.arch

/**
 * The receiver form of [executeFlow]: the block runs once, and Loading and then its Success or Fail
 * are reduced into [uiState].
 */
suspend fun <T, State> (suspend () -> T).executeFlow(uiState: Store<State>, reducer: (State, Outcome<T>) -> State) =
    executeFlow(this, uiState, reducer)
