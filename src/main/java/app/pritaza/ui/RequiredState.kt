package app.pritaza.ui

import app.zenleza.ZenleZaOptionsResponse
import app.identity.Identity

/**
 * Holds the identity, estimated wallet balance and bank payment options together.
 */
public data class RequiredState(
    val identity: Identity,
    val estimatedWalletBalance: Double,
    val zenleZaOptions: ZenleZaOptionsResponse,
)
