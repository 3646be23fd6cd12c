/*
 * Draws annotated text whose tagged spans act as links: the spans of a link with a style are drawn
 * in it, and a tap is matched to a link by the tags at its offset.
 */
package app.textlinks

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * A link inside a [LinkedText]: the text carrying the string annotation [tag] runs [action] when
 * tapped, and is drawn with [style] on top of its own style when one is given.
 */
data class TextLink(
    val tag: String,
    val action: () -> Unit,
    val style: SpanStyle? = null,
)

/**
 * Shows [fullText] in [style]; a tap on text annotated with the tag of one of [links] runs that
 * link's action, and a tap elsewhere does nothing.
 */
@Suppress("DEPRECATION")
@Composable
fun LinkedText(
    fullText: AnnotatedString,
    style: TextStyle,
    links: List<TextLink>,
    modifier: Modifier = Modifier,
) {
    /**
     * Styles are added to a copy with unchanged text, so offsets in text match those in fullText,
     * which onClick reads.
     */
    val text = AnnotatedString.Builder(fullText).apply {
        // A link without a style is skipped here but still reacts to taps.
        links.forEach { link ->
            val linkStyle = link.style ?: return@forEach
            fullText.getStringAnnotations(link.tag, 0, fullText.length).forEach { range ->
                addStyle(linkStyle, range.start, range.end)
            }
        }
    }.toAnnotatedString()
    /**
     * When spans of two links overlap at the tap, the link earlier in links runs; an offset under
     * no link's tag runs nothing.
     */
    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            val tapped = fullText.getStringAnnotations(offset, offset)
            links.firstOrNull { link -> tapped.any { it.tag == link.tag } }?.action?.invoke()
        },
    )
}
