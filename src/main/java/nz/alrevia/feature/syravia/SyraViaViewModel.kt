/*
 * Backs an in-app web view screen. It holds a visibility flag, a SyraViaState store whose changes
 * go to WebStateChangeHandler, and a lookup from web paths to native routes. Three observer jobs
 * are started in the view model scope and each is given this instance, so they run until the view
 * model is cleared. syncCookies copies session cookies into the platform WebKit cookie store one
 * at a time.
 */
package nz.alrevia.feature.syravia

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.navigation.route.Route
import app.navigation.route.WebRoute
import app.session3.ApiLoginHandler
import app.session3.UserRepositoryApi
import kotlinx.coroutines.launch
import app.arch.collectInto
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority
import session.okhttp.CookieProvider
import app.network.config.OriginConfig
import session.okhttp.StoredCookie as SessionCookie
import syravia.compose.ProgressObserverJob
import syravia.compose.StatusObserverJob
import syravia.compose.UrlObserverJob
import syravia.compose.WebStateChangeHandler
import syravia.compose.SyraViaState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyraViaViewModel(
    internal val networkConfig: OriginConfig,
    internal val cookieProvider: CookieProvider,
    internal val userRepository: UserRepositoryApi,
    internal val userAgentProvider: ApiLoginHandler,
    internal val nativeRoutes: Set<WebRoute>,
) : ViewModel() {
    /**
     * A fixed string that is not built from any constructor argument.
     */
    internal val userAgent = "com.example.app/19.0"

    /**
     * Only setVisible writes this flag, and readers get the read-only State below.
     */
    private val _visible = mutableStateOf(true)
    internal val visible: State<Boolean> get() = _visible

    internal val state =
        DefaultStore(
            initial = SyraViaState(),
        ).run {
            // The property holds whatever collectInto returns, with the newly built store as the
            // receiver.
            collectInto(
                store = this,
                onChange = WebStateChangeHandler(this@SyraViaViewModel),
            )
        }

    /**
     * Property initializers and init blocks run in textual order, so visible and state already
     * exist when the jobs start.
     */
    init {
        viewModelScope.launch { UrlObserverJob(this@SyraViaViewModel).run() }
        viewModelScope.launch { ProgressObserverJob(this@SyraViaViewModel).run() }
        viewModelScope.launch { StatusObserverJob(this@SyraViaViewModel).run() }
    }

    /**
     * Returns the nativeRoute of the first WebRoute whose path equals the argument exactly, or
     * null when no entry matches.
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
    internal suspend fun syncCookies(
        cookies: List<SessionCookie>,
    ) {
        try {
            val cookieManager = android.webkit.CookieManager.getInstance()

            // suspendCoroutine waits for the setCookie callback before the next cookie, so cookies
            // are written strictly in list order.
            cookies.forEach { cookie ->
                suspendCoroutine { continuation ->
                    cookieManager.setCookie(
                        cookie.url,
                        cookie.cookie
                    ) { set ->
                        if (set) {
                            logcat("SyraVia", LogLevel.DEBUG.toLogPriority()) { "Cookie was set by acceptance of callback" }
                        } else {
                            logcat("SyraVia", LogLevel.DEBUG.toLogPriority()) { "Error setting Cookie, callback returned false" }
                        }

                        // Resumes whether or not the cookie was set, so a rejected cookie does not
                        // stop the rest.
                        continuation.resume(Unit)
                    }
                }
            }
        } catch (e: Exception) {
            // A thrown exception leaves the loop: cookies already written stay set, the remaining
            // ones are skipped, and the error is only logged.
            logcat("SyraVia", LogLevel.DEBUG.toLogPriority()) { "Cookie setting failed:\n${e.stackTraceToString()}" }
        }
    }
}
