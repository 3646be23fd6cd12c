/*
 * Mutable node holding a text element's content, style, modifier and line limit, which the text
 * composable fills in through its setter blocks.
 */
package app.ui.text

import app.icon.Emittable
import app.icon.ImageModifier

class EmittableText : Emittable {
    override var modifier: ImageModifier = ImageModifier

    var text: String = ""
    var style: TextStyle? = null
    var maxLines: Int = Int.MAX_VALUE

    /**
     * Shallow copy: the style and modifier references are shared with the source.
     */
    override fun copy(): Emittable {
        val target = EmittableText()
        target.modifier = modifier
        target.text = text
        target.style = style
        target.maxLines = maxLines
        return target
    }

    override fun toString(): String {
        return "EmittableText($text, style=$style, modifier=$modifier, maxLines=$maxLines)"
    }
}
