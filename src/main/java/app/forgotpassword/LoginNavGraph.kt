/*
 * Builds the login navigation graph, starting with two graph-level arguments. It then registers
 * full-screen routes for landing, email-and-password, MFA and WebAuthn login. Bottom sheets are
 * added for reauthentication, login-next-time and enabling, changing and disabling a PIN, plus a
 * static forgot-password sheet. The caller's callbacks go to each destination's content object,
 * and all destinations share the one NavHostController for navigation.
 */
package app.forgotpassword

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.route.Route
import app.navigation.route.addRouteToGraph
import app.ui.sheet.SheetNavigation
import forgotpassword.ui.ForgotPasswordScreen

class LoginNavGraph(
    private val onDone: () -> Unit,
    private val navController: NavHostController,
    private val onBiometricResult: (Boolean) -> Unit,
    private val onNextTime: () -> Unit,
    private val onDismiss: () -> Unit
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Graph-level defaults: sessionTimeout is false and promptForBiometrics is true unless the
        // navigation supplies them.
        navGraphBuilder.argument("sessionTimeout") {
            defaultValue = false
        }
        navGraphBuilder.argument("promptForBiometrics") {
            defaultValue = true
        }
        navGraphBuilder.addRouteToGraph(Route.BaseRoute(route = "landing")) { LandingComposable(navController = navController, onComplete = onDone)(this, it) }
        // This content object is built once, when the graph is built, and every composition of the
        // route reuses it; the reauthentication and disable-PIN sheets work the same way.
        val emailLoginRouteContent = EmailAndPasswordRouteContent(onBiometricResult, navController)
        val route = LoginRoutes.landingRoute()
        navGraphBuilder.addRouteToGraph(route) { emailLoginRouteContent(it) }
        navGraphBuilder.addRouteToGraph(Route.BaseRoute(route = "mfa")) { EmailLoginRouteContent(onBiometricResult, navController)(it) }
        // The constructor values here are false and true, the same as the route's argument
        // defaults.
        navGraphBuilder.addRouteToGraph(LoginWithWebAuthnRoute(false, true)) { BiometricRouteContent(onNextTime, onBiometricResult, onDismiss, navController)(it) }
        val reauthenticationContent = ActionDestinationContent(navController)
        SheetNavigation.addSheet(navGraphBuilder, LoginRoutes.reauthenticateRoute()) { entry, padding, onHeightChanged -> reauthenticationContent(entry, padding, onHeightChanged) }
        SheetNavigation.addSheet(navGraphBuilder, Route.BaseRoute(route = "loginnexttime")) { entry, padding, onHeightChanged -> HeightChangedContent(navController, entry, padding, onHeightChanged) }
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.ENABLE_PIN) { entry, padding, onHeightChanged -> SettingsSecondaryContent(navController, entry, padding, onHeightChanged) }
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.CHANGE_PIN) { entry, padding, onHeightChanged -> ChangePinContent(navController, entry, padding, onHeightChanged) }
        val biometricSheetContent = BiometricSheetContent(navController = navController)
        SheetNavigation.addSheet(navGraphBuilder, BiometricRoutes.DISABLE_PIN) { entry, padding, onHeightChanged -> biometricSheetContent(entry, padding, onHeightChanged) }
        // The prefill email comes from the entry's arguments; a missing bundle or key gives an
        // empty string.
        SheetNavigation.addStaticSheet(navGraphBuilder, ForgotPasswordRoute(emailToPrefill = null)) { entry -> ForgotPasswordScreen(prefilledEmail = entry.arguments?.getString("emailToPrefill").orEmpty()) }
    }
}
