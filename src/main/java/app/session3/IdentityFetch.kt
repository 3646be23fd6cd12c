package app.session3

import kotlinx.coroutines.withContext

class IdentityFetch(private val repository: UserRepository) {

    // Loads the identity only while nothing has been cached yet.
    suspend fun fetch() = withContext(repository.serialDispatcher) {
        // An empty replay cache means nothing has been emitted, so a load is needed; otherwise the
        // cached value stands.
        if (repository.eventFlow.replayCache.isEmpty()) {
            repository.loadStoredIdentity()
        }
    }
}
