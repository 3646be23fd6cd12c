/*
 * Holds the lazy list's modifier, horizontal alignment code and optional activity options on a
 * container that passes resetsDepthForChildren = true; toString renders the alignment by name and
 * lists children via childrenToString.
 */
package widget.lazy

import android.os.Bundle
import app.icon.EmittableContainer
import app.icon.ImageModifier
import app.navigation.compose.Alignment

abstract class EmittableLazyListBase : EmittableContainer(resetsDepthForChildren = true) {
    override var modifier: ImageModifier = ImageModifier.Companion
    var horizontalAlignment: Int = 0
    var activityOptions: Bundle? = null

    override fun toString(): String = "${EmittableLazyList::class.simpleName}(" +
            "modifier=$modifier, " +
            "horizontalAlignment=${Alignment.Horizontal.name(horizontalAlignment)}, " +
            "activityOptions=$activityOptions, " +
            "children=[\n${childrenToString()}\n]" +
            ")"
}
