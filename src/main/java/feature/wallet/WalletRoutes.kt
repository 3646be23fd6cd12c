/*
 * Factory functions for the wallet feature's routes; each call builds a new route object.
 */
package feature.wallet

import app.deeplink.AppLinkBuilder
import app.nav.tabs.TabRoute
import app.navigation.route.NativeRoute
import app.navigation.route.Route

fun topUpRoute(): NativeRoute =
    Route.BaseRoute.createNativeRoute(
        route = "wallet/topup",
        deepLinks = listOf(AppLinkBuilder("wallet/topup")),
    )

/**
 * The in-app route string differs from its app-link path, so navigation and deep links use
 * different strings.
 */
fun bankTransferRoute(): NativeRoute =
    Route.BaseRoute.createNativeRoute(
        route = "top_up_with_bank_transfer",
        deepLinks = listOf(AppLinkBuilder("wallet/bank-transfer")),
    )

/**
 * Callers compare against its route string, so each fresh instance must yield the same value.
 */
fun walletRoute() = TabRoute("wallet")
