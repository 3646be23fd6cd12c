package nz.alrevia.feature.syravia

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.navigation.route.Route
import app.navigation.route.WebRoute
import app.session3.ApiLoginHandler
import app.session3.UserRepositoryApi
import kotlinx.coroutines.launch
import screenshot.CaptureRunner
import session.okhttp.CookieProvider
import session.okhttp.OriginConfig
import session.okhttp.SessionCookie
import syravia.compose.WebStateChangeHandler
import syravia.compose.SyraViaState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyraViaViewModel(
    private val networkConfig: OriginConfig,
    private val cookieProvider: CookieProvider,
    private val userRepository: UserRepositoryApi,
    private val userAgentProvider: ApiLoginHandler,
    private val nativeRoutes: Set<WebRoute>,
) : ViewModel() {
    private val userAgent = "com.example.app/19.0"

    private val _visible = mutableStateOf(true)

    val state =
        DefaultStore(
            initialState = SyraViaState(),
        ).run {
            CaptureRunner.collectInto(
                state = this,
                chain = WebStateChangeHandler(this@SyraViaViewModel),
            )
        }

    init {
        // The three observers run as separate coroutines in the view model's scope and are
        // cancelled when the view model is cleared.
        viewModelScope.launch { UrlObserverJob(this@SyraViaViewModel) }
        viewModelScope.launch { ProgressObserverJob(this@SyraViaViewModel) }
        viewModelScope.launch { StatusObserverJob(this@SyraViaViewModel) }
    }

    /**
     * Returns null when no registered route has exactly this path.
     */
    fun findRoute(path: String): Route? =
        nativeRoutes
            .find {
                it.path == path
            }?.nativeRoute

    fun setVisible(visible: Boolean) {
        _visible.value = visible
    }

    /**
     * Copies the session cookies into WebKit's cookie store, waiting for each
     * callback before setting the next cookie.
     */
    private suspend fun syncCookies(
        cookies: List<SessionCookie>,
    ) {
        try {
            val cookieManager = android.webkit.CookieManager.getInstance()

            // The cookies are set one at a time: each suspends until WebKit's callback runs, so
            // the next cookie starts only after the previous one has finished.
            cookies.forEach { cookie ->
                suspendCoroutine { continuation ->
                    cookieManager.setCookie(
                        cookie.name,
                        cookie.value
                    ) { set ->
                        if (set) {
                            Mapper.logLow("SyraVia", "Cookie was set by acceptance of callback")
                        } else {
                            Mapper.logLow("SyraVia", "Error setting Cookie, callback returned false")
                        }

                        // The coroutine resumes whether or not the cookie was accepted, so one
                        // rejected cookie logs a message but does not stop the remaining cookies.
                        continuation.resume(Unit)
                    }
                }
            }
        } catch (e: Exception) {
            Mapper.logLow("SyraVia", "Cookie setting failed:\n${e.printStackTrace2String()}")
        }
    }
}
