/*
 * Registers every destination the router's NavHost can show on the NavGraphBuilder it is handed:
 * full screens through addRouteToGraph, sheets through addBottomSheetRoute, dialogs through
 * addDialogRoute, and grouped flows as nested graphs. Before each group of registrations it builds
 * callback objects from the router state, and the content lambdas capture them, so each
 * destination reuses the instances made during that one invoke. Most screens receive the state's
 * navController, read once into a local. Which screens the graph holds is fixed by state values
 * read while invoke runs: the login start screen depends on registeredAuthMethods and the debug
 * screens on showDebugDrawer.
 */
package app.router

import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import app.account.AccountBottomSheet
import app.ui.toolbar.SheetSizeListener
import app.account.accountTabKey
import app.account.biometricsRoute
import app.account.legalRoute
import app.account.notificationsRoute
import app.account.pinRoute
import app.account.securityRoute
import app.account.AccountSettingsDestination
import app.account.AccountSettingsTabRoute
import app.account.BiometricReauthRoute
import app.account.ReauthenticationRoute
import app.account.SecurityScreenDestination
import app.account.SwitchAccountScreen
import network.model.Currency
import app.directtransfer.ZenleZaWebViewRoute
import app.directtransfer.RedirectUrlScreen
import app.directtransfer.cantSeeBankRoute
import app.directtransfer.elteTiaInfoRoute
import app.directtransfer.elteTiaRoute
import app.directtransfer.selectBankRoute
import app.directtransfer.TopUpBottomSheet
import app.directtransfer.TopUpScreenContent
import app.directtransfer.TopUpScreenRoute
import app.directtransfer.TopUpSheetContent
import app.forgotpassword.LoginNavGraph
import app.forgotpassword.LoginRouteFactory
import app.forgotpassword.LoginRoutes
import app.navigation.SyraViaRoute
import app.infosheet.route.InfoSheetRoute
import app.infosheet.route.InfoSheetScreen
import app.nav.tabs.TabRoute
import app.navigation.overlay.addBottomSheetRoute
import app.navigation.overlay.addDialogRoute
import app.navigation.route.Route
import app.navigation.route.addRouteToGraph
import app.explore.graph.ExploreBottomSheetContent
import app.explore.graph.ExploreTabComposable
import app.explore.graph.FullScreenVideoComposable
import app.explore.graph.FullScreenVideoRoute
import app.explore.graph.PriceNotificationRoute
import app.explore.graph.PriceNotificationSheetComposable
import app.explore.graph.WatchlistComposable
import app.explore.graph.watchlistRoute
import syravia.compose.WebRouteContent
import debug.drawer.ui.DebugDrawerRoute
import debug.drawer.ui.debugConfig
import debug.drawer.ui.debugRootConfig
import debug.drawer.ui.DebugDrawerScreen
import debug.drawer.ui.InfoSheetWrapper
import debug.drawer.ui.EnvironmentRouteContent
import debug.drawer.ui.EnvironmentRouteWrapper
import feature.topup.TopUpNavGraphBuilder
import feature.topup.paymentMethodRoute
import feature.topup.topUpRoute
import feature.wallet.CurrencyBalanceInfoRoute
import feature.wallet.CurrencyBottomSheetContent
import feature.wallet.WalletAnalyticsContent
import feature.wallet.WalletBottomSheetContent
import feature.wallet.WalletComposableContent
import feature.wallet.WalletPlaceholderContent
import feature.wallet.bankTransferRoute
import feature.wallet.walletRoute
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nav.popup.MonthlyPlansCurrentRoute
import nav.popup.PlanDetailComposable
import nav.popup.PlanRoutes
import nav.popup.SelectPlanComposable
import nav.popup.SelectPlanModalScreen
import nav.popup.SelectPlanScreen
import nav.popup.SelectPlanWithListenerComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Apart from viewModel and coroutineScope, each constructor parameter reaches one consumer:
 * onBackDuringReAuth goes to the login graph, booleanState to the home content, viewModelState to
 * the login-completed callback, and context only to the debug restart action.
 */
internal class RouterNavHost(
    private val viewModel: RouterState,
    private val onBackDuringReAuth: () -> Unit,
    private val booleanState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModelState: State<RouterState>,
    private val context: Context,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder): Unit {
        // Home is registered first and is the only screen built straight from the router state,
        // booleanState and coroutineScope instead of from navController.
        navGraphBuilder.addRouteToGraph(route = homeRoute()) {
            ComposableRouteContent(viewModel, booleanState, coroutineScope).invoke(this, it)
        }

        // Read once here; each destination registered below receives this same controller
        // instance.
        val navController = viewModel.navController
        // The web wrapper's callbacks: RouteNavigationLambda goes in as onTabReselected and
        // SignUpCompleteAction as onBack.
        val onTabReselected = RouteNavigationLambda(viewModel)
        val onBack = SignUpCompleteAction(viewModel)

        // The web wrapper. Its arguments only supply the route pattern for registration; the page
        // and title come from the route used when navigating.
        navGraphBuilder.addRouteToGraph(route = SyraViaRoute(titleRes = 0, startPath = "", showTitleBar = true, modifiesState = false)) {
            WebRouteContent(navController, onTabReselected, onBack, it)
        }

        // LoginNextTimeLambda takes both the observed State and the plain router state.
        val onLoginCompleted = LoginNextTimeLambda(viewModelState, viewModel)
        val onLoginNavigate = OpenDialogAction(viewModel)
        val onLoginUrl = NavigateToSignUpAction(viewModel)

        // The login nested graph's start screen is chosen by LoginRouteFactory from
        // registeredAuthMethods as read now; navigating to the graph's route opens that start
        // screen, and onBackDuringReAuth is handed to the graph builder.
        navGraphBuilder.navigation(
            startDestination = LoginRouteFactory.loginRouteFor(enabledMethods = viewModel.registeredAuthMethods).route,
            route = LoginRoutes.loginRoute().route,
            builder = LoginNavGraph(onLoginUrl, navController, onLoginCompleted, onLoginNavigate, onBackDuringReAuth),
        )

        // onExplore is the only callback Explore gets besides the controller.
        val onExplore = NavigateToHomeAction(viewModel)

        navGraphBuilder.addRouteToGraph(route = TabRoute("explore")) {
            ExploreTabComposable(navController, onExplore).invoke(it)
        }

        navGraphBuilder.addRouteToGraph(route = watchlistRoute()) {
            WatchlistComposable(navController = navController).invoke(it)
        }

        // The sort sheet's content is invoked with no back stack entry, unlike the
        // price-notification sheet below.
        navGraphBuilder.addBottomSheetRoute(
            route = Route.BaseRoute.createNativeRoute(
                route = "watchlist/sort"
            )
        ) {
            ExploreBottomSheetContent(navController = navController).invoke()
        }

        navGraphBuilder.addBottomSheetRoute(route = PriceNotificationRoute("")) {
            PriceNotificationSheetComposable(navController = navController).invoke(it)
        }

        navGraphBuilder.addRouteToGraph(route = FullScreenVideoRoute("")) {
            FullScreenVideoComposable(navController = navController).invoke(it)
        }

        // onEntry and onExit are used only by the wallet analytics screen, as its onCardTopUp and
        // onPritaZa.
        val onEntry = NavigateToAccountAction(viewModel)

        val onExit = NavigateToHomeOnLogoutAction(viewModel)

        navGraphBuilder.addRouteToGraph(route = walletRoute()) {
            WalletComposableContent(navController = navController).invoke(this, it)
        }

        // Fully qualified because three functions named topUpRoute are in play: this wallet one,
        // app.directtransfer's in the transfer graph below, and the imported feature.topup one
        // used for the top-up flow graph.
        navGraphBuilder.addRouteToGraph(route = feature.wallet.topUpRoute()) {
            WalletAnalyticsContent(
                onCardTopUp = onEntry,
                onPritaZa = onExit,
                navController = navController,
            ).invoke(this, it)
        }

        navGraphBuilder.addRouteToGraph(route = bankTransferRoute()) {
            WalletPlaceholderContent(navController = navController).invoke(this, it)
        }

        // The two wallet sheets and the switch-account sheet are the only destinations also handed
        // viewModel.bottomSheetNavigator.sheetState.
        navGraphBuilder.addBottomSheetRoute(route = CurrencyBalanceInfoRoute(Currency.NZD)) {
            CurrencyBottomSheetContent(navController = navController).invoke(this, it, viewModel.bottomSheetNavigator.sheetState)
        }

        navGraphBuilder.addBottomSheetRoute(
            route = Route.BaseRoute.createNativeRoute(
                route = "wallet/filter"
            )
        ) {
            WalletBottomSheetContent(navController = navController).invoke(this, it, viewModel.bottomSheetNavigator.sheetState)
        }

        // onTopUpEnter, onTopUpExit and onTopUpBack go only to the top-up screen, and the first
        // two also take coroutineScope; onTopUpUpdate is shared by all three dialogs of the graph.
        val onTopUpEnter = RouterLoginMessageHandler(coroutineScope, viewModel)
        val onTopUpExit = RouterSignupMessageHandler(coroutineScope, viewModel)
        val onTopUpUpdate = ResetAuthAction(viewModel)
        val onTopUpBack = RouterUrlHandler(viewModel)

        // Nested graph for direct account transfers
        val bankRoute = elteTiaRoute()
        val infoRoute = elteTiaInfoRoute()
        // A nested graph is assembled by hand: NavGraphBuilder takes the start destination first
        // and the graph's own route second. The top-up screen starts the graph; its sheets and the
        // web view look up its entry by route.
        val navGraphBuilderBuild =
            NavGraphBuilder(
                navGraphBuilder.provider,
                app.directtransfer.topUpRoute().route,
                bankRoute.route
            ).apply {
                addRouteToGraph(route = app.directtransfer.topUpRoute()) {
                    TopUpScreenRoute(navController, onTopUpEnter, onTopUpExit, onTopUpBack).invoke(this, it)
                }
                // The bank list (with "Can't see your bank" inside it) and the ZenleZa info sheet.
                addDialogRoute(route = selectBankRoute()) {
                    // Each dialog composes with its own freshly remembered scroll state and a
                    // SheetSizeListener with an empty body, so whatever it is told is discarded.
                    TopUpScreenContent(navController, onTopUpUpdate).invoke(it, rememberScrollState(), SheetSizeListener {})
                }
                // Same content class and callback as selectBankRoute; only the route, and so the
                // back stack entry, differs.
                addDialogRoute(route = cantSeeBankRoute()) {
                    TopUpScreenContent(navController, onTopUpUpdate).invoke(it, rememberScrollState(), SheetSizeListener {})
                }
                addDialogRoute(route = infoRoute) {
                    TopUpSheetContent(navController, onTopUpUpdate).invoke(it, rememberScrollState(), SheetSizeListener {})
                }
                // The processing-fee sheet gets its own scroll state but no size listener.
                addBottomSheetRoute(
                    route = Route.BaseRoute.createNativeRoute(
                        route = "processingfeeinfo"
                    )
                ) {
                    TopUpBottomSheet(navigator = navController).invoke(this, it, rememberScrollState())
                }
                addRouteToGraph(route = ZenleZaWebViewRoute("")) {
                    RedirectUrlScreen(navController).invoke(this, it)
                }

            }
        // destination builds the hand-assembled graph and adds it; without this call none of the
        // direct-transfer routes exist in the host.
        navGraphBuilder.destination(navGraphBuilderBuild)

        // onAccountLaunch launches a coroutine in coroutineScope that calls
        // replaceGraphWithLogin(false) on the router state; the switch-account screen is its only
        // user.
        val onAccountLaunch = LaunchRouterJobAction(coroutineScope, viewModel)
        val onNavigateAccount = LaunchRedirectAction(coroutineScope, viewModel)
        val onReset = DispatchRouterEventC(viewModel)
        val onAccountSelected = DispatchRouterEventA(viewModel)
        val onAccountDismissed = DispatchRouterEventB(viewModel)
        // onReauth is shared by both reauthentication screens registered under notificationsRoute
        // and biometricsRoute.
        val onReauth = ReauthenticateLambda(viewModel)
        val onResetAuth = PlanToggleHandler(viewModel)

        navGraphBuilder.addRouteToGraph(accountTabKey()) {
            SwitchAccountScreen(onAccountLaunch, navController, onResetAuth).run { invoke(it) }
        }

        navGraphBuilder.addRouteToGraph(legalRoute()) {
            AccountSettingsDestination(navigator = navController).run { invoke(it) }
        }

        navGraphBuilder.addRouteToGraph(securityRoute()) {
            SecurityScreenDestination(
                onAction = onNavigateAccount,
                navigator = navController,
            ).run { invoke(it) }
        }

        // Registered under notificationsRoute but showing ReauthenticationRoute; likewise
        // legalRoute shows AccountSettingsDestination and pinRoute shows AccountSettingsTabRoute,
        // so find a screen by its class, not its route name.
        navGraphBuilder.addRouteToGraph(notificationsRoute()) {
            ReauthenticationRoute(
                onResult = onReauth,
                navigator = navController,
            ).run { invoke(it) }
        }

        navGraphBuilder.addRouteToGraph(biometricsRoute()) {
            BiometricReauthRoute(
                onResult = onReauth,
                navigator = navController,
            ).run { invoke(it) }
        }

        navGraphBuilder.addBottomSheetRoute(
            Route.BaseRoute.createNativeRoute(
                route = "switchAccount",
            )
        ) {
            AccountBottomSheet(navigator = navController).run { invoke(it, viewModel.bottomSheetNavigator.sheetState) }
        }

        // The DispatchRouterEvent callbacks go in B, C, A order, as onAccountDismissed, onReset
        // and onAccountSelected.
        navGraphBuilder.addRouteToGraph(pinRoute()) {
            AccountSettingsTabRoute(onAccountDismissed, onReset, onAccountSelected, navController).run { invoke(it) }
        }

        val onTopUpFlowEnter = ShowMessageAction(coroutineScope, viewModel)
        val onTopUpFlowExit = ErrorRouteHandler(viewModel)

        // The top-up flow starts at paymentMethodRoute; its builder takes the exit handler before
        // the enter handler, plus a new Ref.BooleanRef whose element starts false on every invoke.
        navGraphBuilder.navigation(
            startDestination = paymentMethodRoute().route,
            route = topUpRoute().route,
            builder = TopUpNavGraphBuilder(navController, Ref.BooleanRef(), onTopUpFlowExit, onTopUpFlowEnter),
        )

        // onLogout and loginSuccess feed only the plan confirm dialog.
        val onLogout = ShowHomeAction(viewModel)
        val loginSuccess = RouterStringHandler(viewModel)

        // The modal plan list (from Explore) is the one that marks its state modal: a change made
        // there pops back to selectModal, one made from the account's plans to select.
        navGraphBuilder.addRouteToGraph(route = PlanRoutes.selectRoute()) {
            SelectPlanComposable(navController = navController).invoke(this, it)
        }

        navGraphBuilder.addRouteToGraph(route = PlanRoutes.selectModalRoute()) {
            SelectPlanWithListenerComposable(navController = navController).invoke(this, it)
        }

        navGraphBuilder.addRouteToGraph(route = MonthlyPlansCurrentRoute(false)) {
            PlanDetailComposable(
                navController = navController
            ).invoke(this, it)
        }

        // The confirm dialog takes navController as onBack and the success dialog as onBackToHome;
        // both are dialogs, unlike the three plan screens above.
        navGraphBuilder.addDialogRoute(route = PlanRoutes.confirmRoute()) {
            SelectPlanModalScreen(
                onBack = navController,
                onLogout = onLogout,
                loginSuccess = loginSuccess,
            )
        }

        navGraphBuilder.addDialogRoute(
            route = Route.BaseRoute.createNativeRoute(
                route = "plans/success",
            )
        ) {
            SelectPlanScreen(
                onBackToHome = navController
            )
        }

        // Debug drawer screens are only registered when enabled
        if (viewModel.showDebugDrawer) {
            // The only use of context: RestartAppAction becomes the environments screen's
            // onDismiss.
            val onEnvironmentSelected = RestartAppAction(context)
            val debugRoute = debugConfig()
            // Hand-built like the transfer graph: debugRootConfig is the start destination and
            // debugConfig's route is the graph's own route.
            val navGraphBuilderBuild =
                NavGraphBuilder(
                    navGraphBuilder.provider,
                    debugRootConfig().route,
                    debugRoute.route
                ).apply {
                    addRouteToGraph(route = debugRootConfig()) {
                        DebugDrawerScreen(
                            navigator = navController
                        )
                    }
                    addRouteToGraph(
                        route = Route.BaseRoute.createNativeRoute(
                            route = "environments",
                        )
                    ) {
                        DebugDrawerRoute(
                            navigator = navController,
                            onDismiss = onEnvironmentSelected,
                        )
                    }
                    // These two get the route string from createNativeRoute instead of a Route
                    // object and are called directly in the builder block, not through
                    // addRouteToGraph.
                    EnvironmentRouteContent(
                        route = Route.BaseRoute.createNativeRoute(
                            route = "appconfig",
                        ).route,
                        navController = navController,
                    )
                    EnvironmentRouteWrapper(
                        route = Route.BaseRoute.createNativeRoute(
                            route = "tools",
                        ).route,
                        navController = navController,
                    )
                    addBottomSheetRoute(
                        route = Route.BaseRoute.createNativeRoute(
                            route = "add-environment",
                        )
                    ) {
                        InfoSheetWrapper(navController = navController)
                    }
                }
            // Adds the debug graph, which exists only when showDebugDrawer was true during this
            // invoke.
            navGraphBuilder.destination(navGraphBuilderBuild)
        }

        // Registered after the debug block, so it exists whatever showDebugDrawer is; its content
        // receives the back stack entry as the named backStackEntry argument.
        navGraphBuilder.addBottomSheetRoute(route = InfoSheetRoute("", "")) {
            InfoSheetScreen(
                navController = navController,
                backStackEntry = it,
            )
        }
    }
}
