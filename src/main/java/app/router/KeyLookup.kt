package app.router

import app.crash2.a_2

class KeyLookup(private val key: String) : () -> Any? {
    /**
     * Looks up the stored value for key; may return null.
     */
    override fun invoke() = a_2.y(key)
}
