package app.session3

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Cookie

class SessionStateFlow(
    private val upstream: Flow<List<Cookie>>,
    private val loginHandler: ApiLoginHandler
) : Flow<Boolean> {

    // Signed in while an unexpired "remember" cookie is stored, or the session cache holds an unexpired "session" cookie.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits one value per cookie list from upstream, re-checking expiry at each emission.
        upstream.collect { cookies ->
            val hasRemember = cookies.any { cookie ->
                cookie.name == "remember" && cookie.expiresAt > Instant.now().toEpochMilli()
            }
            // The session cache is consulted only when no valid remember cookie exists.
            val hasSession = hasRemember || loginHandler.sessionStore.any {
                it.name == "session" && it.expiresAt > Instant.now().toEpochMilli()
            }
            collector.emit(hasSession)
        }
    }
}
