package app.kyc

import app.navigation.route.Route
import app.navigation.route.WebPathRoute

/**
 * Root of the pending identity verification (KYC) pages of the web app.
 */
fun kycPendingRoot(): Route = WebPathRoute(name = "kyc/pending", webPath = "/kyc/pending")
