/*
 * Selector that returns null for every item it is given.
 */
package app.search

import kotlin.jvm.functions.Function1

object NullItemMapper2: Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
