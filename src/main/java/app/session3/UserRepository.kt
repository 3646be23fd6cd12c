/*
 * Keeps the signed-in identity for the app. A stored id is read from DataStore when the object is
 * built, the identity is fetched through AuthService, and the result is published on a replaying
 * shared flow. A second flow reports whether the acting-as user changed. Every fetch goes through
 * loadIdentity on a single-threaded dispatcher, so fetches never overlap, and failures come back
 * as a Result except cancellation. Login saves the id before loading; forgetting the device
 * removes it and drops the cached identity.
 */
package app.session3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import session.okhttp.CookieCache
import app.auth.model.IdentityAuthenticated as Identity
import app.auth.service.AuthService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.alrevia.core.session.session.NotLoggedInException
import java.time.Instant

public class UserRepository(
    private val dataStore: DataStore<Preferences>,
    ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val cookies: CookieCache,
    private val identityClient: AuthService,
) : UserRepositoryApi {
    /**
     * Parallelism of 1 means identity loads never run at the same time, so their emissions to
     * eventFlow cannot interleave.
     */
    private val loadDispatcher = ioDispatcher.limitedParallelism(1)

    internal val serialDispatcher = ioDispatcher.limitedParallelism(1)

    /**
     * Replay 1, no extra buffer and DROP_OLDEST keep only the latest identity, and emit never
     * suspends. An empty replayCache means nothing has loaded since start or since the last reset.
     */
    internal val eventFlow =
        MutableSharedFlow<Identity>(
            1,
            0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * With no replay, only current collectors see an event. It carries true when the acting-as id
     * changes and false after each successful load.
     */
    private val clearEvents =
        MutableSharedFlow<Boolean>(
            replay = 0,
        )
    override val authEvents: SharedFlow<Boolean>
        get() = clearEvents

    /**
     * Callers of authState.first() suspend until some identity has been emitted.
     */
    override val authState: SharedFlow<Identity> =
        eventFlow.asSharedFlow().onSubscription { }

    init {
        // Launched on the scope so the stored identity loads without holding up construction.
        scope.launch(ioDispatcher) {
            loadStoredIdentity()
        }
    }

    override suspend fun onLogin(
        id: String,
        authMethod: Authenticator.AuthMethod,
    ) {
        // The id is saved before loading, so the next start can find it even if this load fails.
        dataStore.edit {
            it[InvestorIdKey.investorIdKey] = id
        }
        loadIdentity(id)
    }

    override suspend fun onAuthResult(identity: Identity?) {
    }

    override suspend fun reload(): Result<Identity> {
        // Example: with no cached identity and only an expired "session" cookie, reload fails;
        // with an unexpired one, it loads with a null id.
        val id: String?
        if (eventFlow.replayCache.isEmpty()) {
            // Without a cached identity, only reload when a live session cookie exists
            val hasSession =
                cookies.any { cookie ->
                    (cookie.name == "remember" || cookie.name == "session") &&
                        cookie.expiresAt > Instant.now().toEpochMilli()
                }
            if (!hasSession) {
                return Result.failure(
                    IllegalStateException("Can't reload identity if never loaded")
                )
            }
            id = null
        } else {
            // The replay cache is not empty here, so this returns without waiting.
            id = getActingAsId()
        }
        return loadIdentity(id)
    }

    override suspend fun setActingAsId(id: String) {

        // Launched separately so that waiting on authState.first() does not hold up the load
        // below.
        scope.launch {
            if (id != authState.first().user.id) {
                clearEvents.emit(true)
            }
        }

        loadIdentity(
            id
        )
    }

    private suspend fun loadIdentity(id: String?): Result<Identity> =
        withContext(loadDispatcher) {
            try {
                // An empty cookie cache fails before any call to AuthService.
                if (cookies.isEmpty) {
                    throw IllegalStateException("Can't load identity without cookies")
                }
                val identity = identityClient.checkIdentity(id)
                // Any other result from checkIdentity is wrapped in NotLoggedInException and
                // returned as a failure.
                if (identity !is Identity) {
                    throw NotLoggedInException(identity)
                }
                eventFlow.emit(identity)
                clearEvents.emit(false)

                Result.success(identity)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }

    internal suspend fun loadStoredIdentity() {
        // Yields null when no id is stored, and that null is passed on to checkIdentity.
        val id = dataStore.data.map { it[InvestorIdKey.investorIdKey] }.firstOrNull()
        loadIdentity(id)
    }

    override suspend fun resetPassword() {
        // Emptying the cache means reload will afterwards need an unexpired session or remember
        // cookie.
        eventFlow.resetReplayCache()
    }

    override suspend fun onForgetDevice() {
        dataStore.edit {
            it.remove(InvestorIdKey.investorIdKey)
        }
        eventFlow.resetReplayCache()
    }

    override suspend fun getActingAsId(): String? {
        return authState.first().user.id
    }
}
