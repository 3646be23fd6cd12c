/*
 * Maps an index to the element of the list at that position and passes it through the selector;
 * NullItemMapper2 turns every element into null.
 */
package app.search

import kotlin.jvm.functions.Function1

class IndexItemMapper(val `$items`: List<Any?>, selector: NullItemMapper2) : Function1<Int, Any?> {
    val selector: Function1<Any?, Any?> = selector

    override fun invoke(index: Int): Any? {
        val item = `$items`[index]
        return selector.invoke(item)
    }
}
