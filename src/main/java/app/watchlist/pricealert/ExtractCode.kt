package app.watchlist.pricealert

import app.auth.model.IdentityAuthenticated as Identity

/**
 * Mapper from Identity to the jurisdiction (region) of its user.
 */
internal val ExtractCode = { identity: Identity -> identity.user.jurisdiction }
