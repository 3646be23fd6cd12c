/*
 * Returns null for every item, so every lazy-list content type is null.
 */
package app.search

import kotlin.jvm.functions.Function1

object NullItemSelector: Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
