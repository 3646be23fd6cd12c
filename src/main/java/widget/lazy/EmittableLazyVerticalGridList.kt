/*
 * Concrete lazy grid node; copy shares the modifier, column spec and Bundle by reference and calls
 * copy on each child.
 */
package widget.lazy

import app.icon.Emittable

public class EmittableLazyVerticalGridList : EmittableLazyVerticalGridListBase() {
    override fun copy(): Emittable = EmittableLazyVerticalGridList().also {
        it.modifier = modifier
        it.horizontalAlignment = horizontalAlignment
        it.numColumns = numColumns
        it.activityOptions = activityOptions
        it.children.addAll(children.map { child -> child.copy() })
    }
}
