/*
 * Keeps cookies in a concurrent set keyed by CookieKey. Its equality compares only the name,
 * domain, path, secure flag and host-only flag, so two cookies that differ only in value or expiry
 * count as the same entry. Removal and replacement turn the incoming cookies into keys first.
 */
package session.okhttp

import okhttp3.Cookie
import java.util.concurrent.ConcurrentHashMap

/** A thread-safe cookie cache. */
internal class InMemoryCookieCache : CookieCache {
    private val cookies = ConcurrentHashMap.newKeySet<CookieKey>()

    override fun clear() {
        cookies.clear()
    }

    override fun removeCookies(cookies: List<Cookie>) {
        this.cookies.removeAll(cookies.map { CookieKey(it) }.toSet())
    }

    override fun replaceCookies(cookies: List<Cookie>) {
        val newCookies = cookies.map { CookieKey(it) }
        // The old key has to be removed first, because adding an equal key keeps the existing
        // element and its old cookie value in the set.
        this.cookies.removeAll(newCookies.toSet())
        this.cookies.addAll(newCookies)
    }

    override val isEmpty: Boolean
        get() = cookies.isEmpty()

    /**
     * Iterates over a copied list, so changes made during iteration do not affect it.
     */
    override fun iterator(): Iterator<Cookie> = cookies.map { it.cookie }.iterator()

    internal class CookieKey(val cookie: Cookie) {
        override fun equals(other: Any?): Boolean {
            if (other !is CookieKey) return false
            return other.cookie.name == cookie.name &&
                    other.cookie.domain == cookie.domain &&
                    other.cookie.path == cookie.path &&
                    other.cookie.secure == cookie.secure &&
                    other.cookie.hostOnly == cookie.hostOnly
        }

        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + cookie.name.hashCode()
            result = 31 * result + cookie.domain.hashCode()
            result = 31 * result + cookie.path.hashCode()
            // Secure and host-only each add 1 when false, which keeps the hash in step with the
            // fields that equals compares.
            result = 31 * result + if (!cookie.secure) 1 else 0
            result = 31 * result + if (!cookie.hostOnly) 1 else 0
            return result
        }
    }
}
