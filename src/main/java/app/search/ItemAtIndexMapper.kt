/*
 * Returns the selector's result for the list element at the given index; with NullItemSelector
 * every index yields null, and an out-of-range index throws.
 */
package app.search

import kotlin.jvm.functions.Function1

class ItemAtIndexMapper(val `$items`: List<Any?>, selector: NullItemSelector) : Function1<Int, Any?> {
    val selector: Function1<Any?, Any?> = selector

    override fun invoke(index: Int): Any? {
        val item = `$items`[index]
        return selector.invoke(item)
    }
}
