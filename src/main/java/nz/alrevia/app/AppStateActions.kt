/*
 * Extensions on RouterState that react to the app's lifecycle and navigation. They time the
 * session, and time it out after the app was away. They send a signed-out user back to login, turn
 * the opening link into a post-login action, and log screen views. All of them act through the
 * router's navController and its login helpers.
 */
package nz.alrevia.app

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.forgotpassword.LoginController
import app.forgotpassword.LoginRoutes
import app.router.ReauthTimeoutEffect
import app.router.RouterState
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import logging.EventLogger
import prototype.PrototypeMode

/**
 * Runs the session timer of a logged-in user. The caller restarts it on each new [destination];
 * the start time in [trackedTime] is kept across destinations, and once fifty minutes have passed
 * the graph is replaced with login.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun RouterState.trackDestination(
    destination: NavDestination?,
    trackedTime: MutableState<Instant?>,
) = coroutineScope {
    // The effect is handed this call's coroutine scope, so it lives only as long as this call.
    ReauthTimeoutEffect(enabled = true, state = this@trackDestination, timestampState = trackedTime)
        .invoke(this)
}

/**
 * Called when the app is resumed after [backgroundedAt] (epoch milliseconds). After five minutes
 * away, or at once while [prototypeEnabled], login is pushed for the session timeout and the login
 * state is reset; prototype mode is then turned off.
 */
internal suspend fun RouterState.onReturnedFromBackground(
    backgroundedAt: Long,
    prototypeEnabled: Boolean,
    prototypeMode: PrototypeMode?,
) {
    // A zero timeout makes any time away count: returning after three minutes times out only in
    // prototype mode.
    val timeout = if (prototypeEnabled) Duration.ZERO else Duration.ofMinutes(5L)
    // A clock that went backwards gives a negative duration, which never exceeds the timeout.
    val away = Duration.between(Instant.ofEpochMilli(backgroundedAt), Instant.now())
    // Users without a registered auth method have no session to time out.
    if (away > timeout && hasRegisteredAuthMethodsNow()) {
        // The login goes on top first: the reset reports logged out, and logged out outside the
        // login graph replaces the whole graph, which would lose the screen the user returns to.
        pushLoginForSessionTimeout()
        loginIntegration.reset()
        // Prototype mode is only turned off when a timeout fires, and a null prototypeMode is
        // skipped.
        prototypeMode?.isEnabled = false
    }
}

/**
 * A session that ends while the user is outside the login graph sends the user back to login.
 */
internal suspend fun RouterState.onLoginStateChanged(loginState: LoginController.LoginState) {
    // Before the graph has a destination there is nothing to leave, so the change is ignored.
    val destination = navController.currentDestination ?: return
    // The check covers the whole hierarchy, so any screen nested in the login graph counts as in
    // login, not only its start route.
    val inLogin = destination.hierarchy.any { it.route == LoginRoutes.loginRoute().route }
    if (!loginState.isLoggedIn && !inLogin) {
        replaceGraphWithLogin(clear = false)
    }
}

/**
 * Handles the link the activity was opened with; a link other than a password reset becomes the
 * action run once login is done, held in [postLoginAction].
 */
internal suspend fun RouterState.handlePostLoginActions(
    activity: MainActivity,
    applicationScope: CoroutineScope,
    postLoginAction: MutableState<DeepLinkHandler?>,
) = HandleDeepLinkCoroutine(activity, this, applicationScope, postLoginAction)

/**
 * Adds a listener that logs every destination the controller moves to as a screen view with each
 * tracker, and returns it so the caller can remove it.
 */
internal fun RouterState.trackScreenViews(trackers: Set<EventLogger>): NavController.OnDestinationChangedListener {
    // A destination without a route passes null to each logger as it is.
    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        trackers.forEach { it.logScreen(destination.route) }
    }
    navController.addOnDestinationChangedListener(listener)
    // The caller must remove this listener when done; otherwise it keeps logging for as long as
    // the controller lives.
    return listener
}
