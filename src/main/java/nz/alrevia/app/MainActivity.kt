/*
 * Hosts the app's Compose UI behind a splash screen that stays up until the login state first
 * emits. The activity then builds the router state from that login state, injected config and
 * navigation pieces, and draws MainContent inside the theme. Once the content is drawn, it
 * attaches effects that track screen views and destinations, report returns from the background,
 * set the system bar colours and launch review prompts. onCreate also logs the user agent and dark
 * mode to every injected tracker. onResume schedules periodic widget syncing, and onStop flushes
 * cookies.
 */
package nz.alrevia.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager

import app.router.HiltActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import dagger.hilt.android.AndroidEntryPoint

import java.time.Instant
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.alrevia.app.ext.NullableLongStateSaver
import nz.alrevia.app.ext.currentDestinationAsState
import nz.alrevia.app.ext.instantSaver
import nz.alrevia.app.ext.lifecycleState
import nz.alrevia.feature.widget.AlreviaWidgetWorker

import app.session.model.AccountState as AccountStatus
import app.analytics.Analytics
import app.update.UpdateStatusSource
import app.update.rememberAppUpdateState
import app.ui.sheethost.rememberBottomSheetNavigator
import config.AppConfig
import app.ui2.ActionItem
import p80.ReviewPrompts
import app.forgotpassword.LoginController as LoginIntegration
import prototype.PrototypeMode
import app.notifications.permissions.NotificationsPermissionRequestedRepository as PushPermission
import pushpermission.rememberPushPermissionState
import app.router.RouterState as AppState
import state.rememberAppState
import app.nav.tabs.Tab
import app.theme.AppTheme as MainTheme
import logging.EventLogger
import app.session3.UserRepositoryApi

@AndroidEntryPoint
class MainActivity : HiltActivity() {
    @Inject lateinit var loginIntegration: LoginIntegration
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var tabList: List<Tab>
    @Inject lateinit var debugTools: Set<ActionItem>
    @Inject lateinit var notificationsPermissionRepository: PushPermission
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var appUpdater: UpdateStatusSource
    @Inject lateinit var reviewPrompts: ReviewPrompts
    @Inject lateinit var userRepository: UserRepositoryApi
    @Inject lateinit var trackers: Set<@JvmSuppressWildcards EventLogger>

    @Inject lateinit var userAgent: String

    /**
     * Callers pass the login flag as canGoBackToLogin, so destinations are tracked only while
     * logged in. The Instant holder is saved across recreation and handed to trackDestination on
     * each call.
     */
    @Composable
    internal fun observeNavigationState(
        routerState: AppState,
        destination: NavDestination?,
        canGoBackToLogin: Boolean,
    ) {
        val trackedTime = rememberSaveable(stateSaver = instantSaver) { mutableStateOf<Instant?>(null) }

        // Keyed only on destination, so a change of canGoBackToLogin alone does not rerun this.
        LaunchedEffect(destination) {
            if (canGoBackToLogin) {
                routerState.trackDestination(destination, trackedTime)
            }
        }
    }

    @Composable
    internal fun handleNavigationEffect(
        destination: NavDestination?,
        darkTheme: Boolean
    ) {
        // Content is drawn edge to edge, so transparent bars let it show through; darkTheme is
        // read when the effect launches.
        val systemUiController = rememberSystemUiController()

        /* Re-applies the system bar colours whenever the destination changes. */
        LaunchedEffect(destination) {
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = !darkTheme)
        }
    }

    @Composable
    internal fun showReviewPrompts(reviewPrompts: ReviewPrompts) {
        // The cast throws if the composition's context is not an Activity.
        val activity = LocalContext.current as Activity
        val isReviewAllowed = reviewPrompts.availability.collectAsState()

        // The effect restarts on every value change, so availability going true, false, then true
        // launches the review flow twice.
        LaunchedEffect(isReviewAllowed.value) {
            if (isReviewAllowed.value) {
                reviewPrompts.launchReviewFlow(activity)
            }
        }
    }

    /**
     * Records the time when the lifecycle drops to CREATED (stopped) and hands that timestamp to
     * the router on the next RESUMED. For example, if the app stops at 1000 ms and later resumes,
     * onReturnedFromBackground receives 1000. STARTED transitions are ignored.
     */
    @Composable
    internal fun observeLifecycleState(routerState: AppState) {
        // The explicit key keeps this saved value separate from the other saveable
        // state in the same composition.
        val backgroundedTime = rememberSaveable(saver = NullableLongStateSaver, key = "background_time") {
            mutableStateOf<Long?>(null)
        }
        val prototypeMode = remember {
            // Null when no PrototypeMode is bound, which makes debugPrototypeEnabled false.
            debugTools.filterIsInstance<PrototypeMode>().firstOrNull()
        }
        val debugPrototypeEnabled = remember {
            derivedStateOf { prototypeMode?.isEnabled == true }
        }
        // Seeded with the activity's current state so the first composition has a value before
        // lifecycleState() emits.
        val currentLifecycleState = remember { lifecycleState() }.collectAsState(lifecycle.currentState)

        LaunchedEffect(currentLifecycleState.value) {
            when (currentLifecycleState.value) {
                Lifecycle.State.CREATED -> backgroundedTime.value = System.currentTimeMillis()
                Lifecycle.State.RESUMED -> {
                    // A resume with no recorded stop, such as the first launch or a resume after
                    // only a pause, returns without calling the router.
                    val time = backgroundedTime.value ?: return@LaunchedEffect
                    // Cleared before the call, so a later RESUMED without a new stop does not
                    // report the same background period twice.
                    backgroundedTime.value = null
                    routerState.onReturnedFromBackground(time, debugPrototypeEnabled.value, prototypeMode)
                }
                else -> Unit
            }
        }
    }

    @SuppressLint("RememberReturnType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen = installSplashScreen()
        // Cleared by the first effect of the composition below.
        var keepSplashOnScreen = true
        splashScreen.setKeepOnScreenCondition { keepSplashOnScreen }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // True only when the night bits equal NIGHT_YES; NIGHT_NO and undefined both give false.
        // This is the system setting, not appConfig.darkModeFlag, which drives the theme.
        val isDarkModeEnabled =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Runs on every onCreate, so a recreation such as a rotation logs both events again.
        trackers.forEach {
            it.logEvent("user_agent", userAgent)
            it.logEvent("dark_mode_enabled", isDarkModeEnabled.toString())
        }

        setContent {
            val coroutineScope = rememberCoroutineScope()
            // Until the login flow emits a non-null value, nothing is composed and the splash
            // condition stays true.
            val loginState = loginIntegration.state.collectAsState(null).value
            if (loginState != null) {
                // Remembered once, so later login state emissions do not bring the biometric
                // login dialog back.
                val showBiometricDialog = remember { mutableStateOf(loginState.biometricsDeregistered) }
                val navigationFlag = appConfig.navigationSubconfig.staffModeSetting.flow.collectAsState()
                // The permission state is created only on API 33 and above, where notifications
                // need a runtime permission; older devices pass null to the router state.
                val pushPermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    rememberPushPermissionState(
                        notificationsPermissionRepository,
                        appConfig.pushPermissionSubconfig,
                        analytics
                    )
                } else {
                    null
                }
                val bottomSheetNavigator = rememberBottomSheetNavigator()
                val navController = rememberNavController(bottomSheetNavigator)
                val appUpdateState = rememberAppUpdateState(appUpdater)
                // The router state reads this value and handlePostLoginActions receives the holder
                // itself, so both refer to the same pending action.
                val postLoginAction = remember { mutableStateOf<DeepLinkHandler?>(null) }
                val user = userRepository.authState.collectAsState(null)
                // Remembered once, so these keep the first emission's values; later login changes
                // reach the router only through the login-state effect below.
                val isLoggedIn = remember { loginState.isLoggedIn }
                val registeredAuthMethods = remember { loginState.registeredMethods }

                // isUserActive is false while authState has not emitted or has no user.
                val routerState = rememberAppState(
                    isLoggedIn = isLoggedIn,
                    registeredAuthMethods = registeredAuthMethods,
                    navController = navController,
                    bottomSheetNavigator = bottomSheetNavigator,
                    pushPermissionState = pushPermissionState,
                    tabList = tabList,
                    isNavigationFlagEnabled = navigationFlag.value,
                    loginIntegration = loginIntegration,
                    postLoginAction = postLoginAction.value,
                    isUserActive = user.value?.user?.state == AccountStatus.Active,
                )

                val darkTheme = appConfig.darkModeFlag.flow.collectAsState()
                MainTheme(darkTheme.value) {
                    MainContent(
                        authState = appUpdateState.value,
                        showBiometricDialog = showBiometricDialog,
                        loginIntegration = loginState,
                        appState = routerState,
                        activity = this@MainActivity,
                    )
                }

                val currentDestination = routerState.navController.currentDestinationAsState()

                // Because this sits inside the loginState != null branch, the splash is released
                // only once login state is known.
                LaunchedEffect(true) {
                    keepSplashOnScreen = false
                }
                // Reruns only when isLoggedIn flips; changes to other loginState fields do not
                // retrigger it.
                LaunchedEffect(loginState.isLoggedIn) {
                    routerState.onLoginStateChanged(loginState)
                }
                LaunchedEffect(true) {
                    // Launched once per composition, with the composition's scope so any work it
                    // starts is cancelled when the composition leaves.
                    routerState.handlePostLoginActions(this@MainActivity, coroutineScope, postLoginAction)
                }

                // Re-registers when the controller or tracker set changes, and removes the
                // listener on dispose so it never stays attached to an old controller.
                DisposableEffect(routerState.navController, trackers) {
                    val listener = routerState.trackScreenViews(trackers)
                    onDispose {
                        routerState.navController.removeOnDestinationChangedListener(listener)
                    }
                }

                // These helpers compose after MainContent and add only effects, no UI.
                observeLifecycleState(routerState)
                observeNavigationState(routerState, currentDestination.value, loginState.isLoggedIn)
                handleNavigationEffect(currentDestination.value, darkTheme.value)
                showReviewPrompts(reviewPrompts)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A unique name with the UPDATE policy makes each resume update the existing request
        // rather than add another; 15 minutes is WorkManager's minimum periodic interval.
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(
                "WidgetSync",
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<AlreviaWidgetWorker>(
                    repeatInterval = 15,
                    repeatIntervalTimeUnit = TimeUnit.MINUTES
                ).build()
            )
    }

    override fun onStop() {
        super.onStop()
        // Persist cookies to storage.
        CookieManager.getInstance().flush()
    }
}
