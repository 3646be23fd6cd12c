package app.forgotpassword

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.route.Route
import app.navigation.route.NavigatorUtil
import app.ui.sheet.SheetNavigation

/**
 * Builds the login navigation graph when applied to a NavGraphBuilder; each callback is passed
 * through to the route content that reports it.
 */
class LoginNavGraph(
    private val onDone: () -> Unit,
    private val navController: NavHostController,
    private val onBiometricResult: (Boolean) -> Unit,
    private val onNextTime: () -> Unit,
    private val onDismiss: () -> Unit
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Graph-level defaults: a plain entry into the login graph is not a session timeout and
        // does prompt for biometrics.
        navGraphBuilder.argument("sessionTimeout") {
            defaultValue = false
        }
        navGraphBuilder.argument("promptForBiometrics") {
            defaultValue = true
        }
        // "landing" is the destination that LoginRouteFactory returns when no authentication
        // method is registered and there is no session timeout.
        NavigatorUtil.addRouteToGraph(navGraphBuilder, Route.BaseRoute(route = "landing"), LandingComposable(navController = navController, onComplete = onDone))
        val emailLoginRouteContent = EmailLoginRouteContent(onBiometricResult, navController)
        val route = LoginRoutes.landingRoute()
        NavigatorUtil.addRouteToGraph(navGraphBuilder, route, emailLoginRouteContent)
        NavigatorUtil.addRouteToGraph(navGraphBuilder, Route.BaseRoute(route = "mfa"), MfaRouteContent(onBiometricResult, navController))
        // The instance only supplies the route pattern and its arguments; the false and true
        // passed here match the declared defaults.
        NavigatorUtil.addRouteToGraph(navGraphBuilder, LoginWithWebAuthnRoute(false, true), BiometricRouteContent(onNextTime, onBiometricResult, onDismiss, navController))
        SheetNavigation.addSheet(navGraphBuilder, LoginRoutes.reauthenticateRoute(), ActionDestinationContent(navController))
        val loginLambda = LoginNextTimeLambda(navController = navController)
        SheetNavigation.addSheet(navGraphBuilder, Route.BaseRoute(route = "loginnexttime"), loginLambda)
        val enablePinSheetContent = EnablePinSheetContent(navController = navController)
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.ENABLE_PIN, enablePinSheetContent)
        val changePinSheetContent = ChangePinSheetContent(navController = navController)
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.CHANGE_PIN, changePinSheetContent)
        val biometricSheetContent = BiometricSheetContent(navController = navController)
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.DISABLE_PIN, biometricSheetContent)
        // A static sheet receives shared singleton content instead of content built around
        // navController.
        SheetNavigation.addStaticSheet(navGraphBuilder, NavigateToSignUpAction(homeScreen = null), LoginComposableSingletons.signUpSheetContent)
    }
}
