/*
 * Each call creates a fresh, empty in-memory cookie cache.
 */
package provision

import session.okhttp.CookieCache
import session.okhttp.InMemoryCookieCache

/** The cookies of the running session, held in memory. */
class ProvisionModule {
    fun provideCookieCache(): CookieCache = InMemoryCookieCache()
}
