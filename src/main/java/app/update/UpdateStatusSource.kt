package app.update

/**
 * Source of update statuses.
 * @see [AppUpdater] for a common implementation
 */
interface UpdateStatusSource {

    /**
     * Implementations return NoUpdate when no update prompt should be shown.
     */
    suspend fun fetchStatus(): UpdateState
}
