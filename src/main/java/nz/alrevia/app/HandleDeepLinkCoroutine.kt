/*
 * Resolves the link that opened the activity and routes it, preferring a Firebase dynamic link
 * over the intent's data. Password-reset links go straight to a web route. Any other link resets
 * the login integration and is stored as a DeepLinkHandler for later use against the router state.
 * That handler applies an acting_as_id query parameter and first lets the nav graph handle the
 * link. Failing that, it goes home and opens a matching tab or a web path.
 */
package nz.alrevia.app

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.navigation.route.addDefaultComposableRoute
import app.navigation.route.navigateTo
import app.router.ClearBackStackNavigationLambda
import app.router.RouterState
import app.nav.tabs.Tab
import app.webpath.buildWebPath
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await
import app.router.homeRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun HandleDeepLinkCoroutine(
    activity: MainActivity,
    appState: RouterState,
    applicationScope: CoroutineScope,
    deepLinkHandler: MutableState<DeepLinkHandler?>
) {
    val navController = appState.navController
    val context = activity.applicationContext
    // A null task result or a missing link falls back to intent.data. When both are null, nothing
    // happens.
    val uri = FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent).await()?.link ?: activity.intent.data

    if (uri != null) {
        val loginLink = SharedUtils.extractLinkForWebView(uri)
        if (loginLink.contains("forgot-password/reset")) {
            navController.addDefaultComposableRoute(loginLink.buildWebPath())
        } else {
            activity.loginIntegration.reset()
            // The handler is only stored here. Whatever reads deepLinkHandler decides when it
            // runs.
            deepLinkHandler.value = object : DeepLinkHandler {
                override fun handle(appState: RouterState) {
                    uri.getQueryParameter("acting_as_id")?.let {
                        // handle is not suspending, so the repository call is launched on
                        // applicationScope instead.
                        applicationScope.launch {
                            activity.userRepository.setActingAsId(it)
                        }
                    }

                    if (!appState.navController.handleDeepLink(Intent(Intent.ACTION_VIEW, uri))) {
                        appState.navController.navigateTo(homeRoute(), ClearBackStackNavigationLambda(appState))
                        // Badged tabs are skipped. For a link ending in /inbox, the first unbadged
                        // tab whose route is inbox wins and gets the link as its webPath.
                        val tab = appState.tabList
                            .filterNot(Tab::isBadged)
                            .firstOrNull {
                                loginLink.endsWith("/${it.route.route}")
                            }

                        val path = tab?.route?.let {
                            "${it.route}?webPath=$loginLink"
                        } ?: loginLink.buildWebPath(fromDeepLink = true).routeName

                        appState.navController.navigate("$path")
                    }
                }
            }
        }
    }
}
