package app.watchlist.pricealert

import app.identity.Identity

/**
 * Property reference used as a mapper from Identity to its region.
 */
internal val ExtractCode = (Identity::region)
