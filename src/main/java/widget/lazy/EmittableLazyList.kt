/*
 * Concrete lazy list node; copy keeps the same modifier and Bundle references but calls copy on
 * each child.
 */
package widget.lazy

import app.icon.Emittable

public class EmittableLazyList : EmittableLazyListBase() {
    override fun copy(): Emittable = EmittableLazyList().also {
        it.modifier = modifier
        it.horizontalAlignment = horizontalAlignment
        it.activityOptions = activityOptions
        it.children.addAll(children.map { child -> child.copy() })
    }
}
