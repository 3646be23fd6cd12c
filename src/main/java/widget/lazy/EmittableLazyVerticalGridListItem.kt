/*
 * Grid item node with a spacing value and a default modifier chaining a ColorModifier with
 * unspecified color and an AlignmentElement with transparent color.
 */
package widget.lazy

import app.color.ColorSource
import app.icon.Emittable
import app.icon.EmittableItem
import app.icon.ImageModifier
import app.navigation.compose.AlignmentElement
import app.navigation.compose.ColorModifier

class EmittableLazyVerticalGridListItem : EmittableItem() {
    var spacing: Long = 0

    override var modifier: ImageModifier = ColorModifier(ColorSource.Unspecified)
        .then(AlignmentElement(ColorSource.Transparent))

    /**
     * Copies spacing, alignment and each child's copy; the new item keeps its own default
     * modifier.
     */
    override fun copy(): Emittable = EmittableLazyVerticalGridListItem().also {
        it.spacing = spacing
        it.alignment = alignment
        it.children.addAll(children.map { child -> child.copy() })
    }

    override fun toString(): String = "${EmittableLazyVerticalGridListItem::class.simpleName}(" +
            "modifier=$modifier, " +
            "alignment=$alignment, " +
            "children=[\n${childrenToString()}\n]" +
            ")"
}
