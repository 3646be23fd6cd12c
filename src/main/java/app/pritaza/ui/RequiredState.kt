/*
 * Groups the authenticated identity, an estimated wallet balance as a Double, and the ZenleZa
 * options response.
 */
package app.pritaza.ui

import app.retail.model.ZenleZaOptionsResponse
import app.auth.model.IdentityAuthenticated as Identity

public data class RequiredState(
    val identity: Identity,
    val estimatedWalletBalance: Double,
    val zenleZaOptions: ZenleZaOptionsResponse,
)
