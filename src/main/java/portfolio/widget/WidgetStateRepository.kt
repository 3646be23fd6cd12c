/*
 * Keeps each widget's settings in Glance preferences state and pairs them with an in-memory cache
 * of portfolio results for each user. Reads and writes go through the stored preferences, and
 * mapWidgetState joins them with whatever cached outcome exists for the stored user id.
 * fetchPortfolioSummary fills that cache by checking identity and loading the summary, retrying
 * once after a token refresh. authenticate and resetPassword manage the stored token that the
 * refresh path reads. The cache lives only in this instance, so a widget shows no user data until
 * a fetch has run for its user.
 */
package portfolio.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.arch.Fail
import app.arch.Outcome
import app.arch.Success
import app.auth.service.AuthService
import app.auth.TokenStore
import app.session.auth.ReadOnlyToken as MobileWidgetTokenResponse
import app.session.auth.ReadOnlyTokenRefreshRequest as MobileWidgetTokenRequest
import app.auth.model.IdentityAuthenticated as Identity
import backend.model.PortfolioSummary
import instruments.repository.InstrumentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logcat.asLog
import logging.warn
import app.session3.Authenticator.AuthMethod
import nz.alrevia.feature.widget.AlreviaLargeWidgetReceiver
import nz.alrevia.feature.widget.AlreviaSmallWidgetReceiver
import nz.alrevia.feature.widget.configure.WidgetNotLoggedInException
import portfolio.widget.WidgetPreferenceKeys.SHOW_ESTIMATED_VALUE_KEY
import portfolio.widget.WidgetPreferenceKeys.USER_ID_KEY
import portfolio.widget.WidgetState.UserData
import app.network.api.IdentityApi as ReadOnlyTokenRepository
import java.util.Date
import java.util.concurrent.TimeUnit

class WidgetStateRepository(
    private val context: Context,
    private val identityStore: InstrumentRepository,
    private val scope: CoroutineScope,
    private val tokenProvider: AuthService,
    private val identityChecker: ReadOnlyTokenRepository,
    private val dispatcher: TokenStore,
) : WidgetStore {

    /**
     * Keyed by user id, it holds failures as well as successes, so a widget can show an error
     * outcome; entries are replaced here but never removed.
     */
    private val stateCache = mutableMapOf<String, Outcome<WidgetState.UserData>>()

    override suspend fun loadWidgetState(glanceId: GlanceId): WidgetState {
        return mapWidgetState(getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId))
    }

    override suspend fun updateWidgetState(
        glanceId: GlanceId,
        userId: String?,
        showEstimatedValue: Boolean?,
    ): WidgetState {
        // A null argument leaves its key untouched, so one setting can change without erasing the
        // other; the state is then reread so the result reflects both this write and the current
        // cache.
        updateAppWidgetState(context, glanceId) { prefs ->
            userId?.let { prefs[USER_ID_KEY] = it }
            showEstimatedValue?.let { prefs[SHOW_ESTIMATED_VALUE_KEY] = it }
        }
        return loadWidgetState(glanceId)
    }

    /**
     * With null prefs the result has no user, no data and showEstimatedValue false; a missing key
     * also maps to false because of the == true comparison.
     */
    override fun mapWidgetState(prefs: Preferences?): WidgetState =
        WidgetState(
            userId = prefs?.get(USER_ID_KEY),
            showEstimatedValue = prefs?.get(SHOW_ESTIMATED_VALUE_KEY) == true,
            userData = (stateCache[prefs?.get(USER_ID_KEY)]),
        )

    override suspend fun fetchPortfolioSummary(userId: String) {
        // The refresh token is read before the first attempt, so the retry below is skipped when
        // no token was stored at all.
        val refreshToken: String? = dispatcher.readToken()?.refresh
        var result: Outcome<UserData> = checkIdentityAndLoadPortfolio(userId)
        // Retry once with a refreshed token when the widget session is no longer valid
        if (result is Fail && result.error is WidgetNotLoggedInException && refreshToken != null) {
            result = if (refreshAndPersistToken(refreshToken)) {
                checkIdentityAndLoadPortfolio(userId)
            } else {
                Fail(WidgetNotLoggedInException())
            }
        }
        // With no cached entry the stored time falls back to 0, so the age equals the current
        // epoch time and always counts as old. For example, data cached 3 hours ago gives an age
        // of 10,800,000 ms, under the 14,400,000 ms limit.
        val cacheAge = Date().time - (stateCache[userId]?.value?.updatedAt ?: 0L)
        val isOldCache = cacheAge > TimeUnit.HOURS.toMillis(4L)
        // Keep a recent cached value rather than replacing it with a transient failure
        if (result is Fail && result.error !is WidgetNotLoggedInException && !isOldCache) {
            return
        }
        // Reached for successes, for logged-out failures and for other failures once the cache is
        // old or empty.
        stateCache[userId] = result
    }

    override fun onAuthResult(identity: Identity?) {
    }

    override suspend fun authenticate(userId: String, authMethod: AuthMethod) {
        // Email-and-password sign-in always clears the stored token and requests a new one; other
        // methods keep any existing token and only request one when none is stored.
        if(authMethod != AuthMethod.EmailAndPassword) {
            if(dispatcher.readToken() != null) {
                return
            }
        } else {
            dispatcher.updateToken { null }
        }
        requestAndPersistToken()
    }

    override suspend fun resetPassword() {
        dispatcher.updateToken { null }
    }

    init {
        // Enables both widget receivers asynchronously on the shared scope each time an instance
        // is created; DONT_KILL_APP keeps the running process alive when the setting changes.
        scope.launch {
            listOf(
                ComponentName(
                    context,
                    AlreviaSmallWidgetReceiver::class.java,
                ),
                ComponentName(
                    context,
                    AlreviaLargeWidgetReceiver::class.java,
                ),
            ).forEach {
                context.packageManager.setComponentEnabledSetting(
                    it,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
            }
        }
    }

    override suspend fun logout() {
    }

    override fun setShowEstimatedValue(glanceId: GlanceId, showEstimatedValue: Boolean) {
        // Fire-and-forget: the user id stays as stored, and the caller does not wait for the
        // write.
        scope.launch {
            updateWidgetState(glanceId, null, showEstimatedValue)
        }
    }


    private suspend fun checkIdentityAndLoadPortfolio(userId: String): Outcome<UserData> {
        return try {

            val identityResponse = identityChecker.checkIdentity(userId)
            // Any other response is treated as a lost session, which is what triggers the
            // token-refresh retry.
            if (identityResponse !is Identity) {
                return Fail(WidgetNotLoggedInException())
            }
            val summary =
                identityStore.authorizedCall(identityResponse.ixdariaToken, identityResponse.user.portfolioId)
            Success(
                UserData(
                    identityResponse,
                    summary as PortfolioSummary,
                    Date().time,
                ),
            )
        } catch (t: Exception) {
            warn { t.asLog() }
            Fail(t)
        }
    }

    private suspend fun refreshAndPersistToken(refreshToken: String): Boolean {
        return try {
            val refreshResponse = identityChecker.refreshWidgetToken(
                MobileWidgetTokenRequest(
                    refresh = refreshToken,
                ),
            )
            // Only the access part is replaced and the stored refresh value is kept; if no token
            // is stored, the update leaves it null.
            dispatcher.updateToken { widgetToken ->
                widgetToken?.let { current ->
                    MobileWidgetTokenResponse(
                        access = refreshResponse.access,
                        refresh = current.refresh,
                    )
                }
            }
            true
        } catch (t: Exception) {
            warn { t.asLog() }
            // A failed refresh clears the token, so later fetches skip the retry until
            // authenticate stores a new one.
            dispatcher.updateToken { null }
            false
        }
    }

    private suspend fun requestAndPersistToken() {
        // Failures are only logged, so the token stays as it was, which is already cleared on the
        // email-and-password path.
        try {
            val result = tokenProvider.setupReadOnlyToken()
            dispatcher.updateToken { result }
        } catch (t: Exception) {
            warn { t.asLog() }
        }
    }
}
