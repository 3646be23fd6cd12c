/*
 * Holds the grid's modifier, horizontal alignment code, column spec and optional activity options
 * on a container passing resetsDepthForChildren = true; toString names the alignment and lists
 * children.
 */
package widget.lazy

import android.os.Bundle
import app.icon.EmittableContainer
import app.icon.ImageModifier
import app.navigation.compose.Alignment

abstract class EmittableLazyVerticalGridListBase : EmittableContainer(resetsDepthForChildren = true) {
    override var modifier: ImageModifier = ImageModifier.Companion
    var horizontalAlignment: Int = 0
    /**
     * Defaults to a single fixed column.
     */
    var numColumns: GridCells = GridCells.Fixed(1)
    var activityOptions: Bundle? = null

    override fun toString(): String = "${EmittableLazyVerticalGridList::class.simpleName}(" +
            "modifier=$modifier, " +
            "horizontalAlignment=${Alignment.Horizontal.name(horizontalAlignment)}, " +
            "numColumn=$numColumns, " +
            "activityOptions=$activityOptions, " +
            "children=[\n${childrenToString()}\n]" +
            ")"
}
