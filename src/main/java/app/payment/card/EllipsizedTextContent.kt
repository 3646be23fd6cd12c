/*
 * Produces the text shown by the ellipsizing layout. It reads the unconstrained layout of the text
 * plus one ellipsis character from the shared holder. When the last character ends beyond
 * maxWidth, it keeps only the trailing characters that fit beside the ellipsis prefix, then draws
 * the result on one line.
 */
package app.payment.card

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

class EllipsizedTextContent(
    private val text: String,
    private val ellipsisText: String,
    private val layoutResultHolder: Ref.ObjectRef<TextLayoutResult?>,
    private val maxWidth: Long,
    private val ellipsisCount: Int
) {
    @Composable
    operator fun invoke() {
        val layout = layoutResultHolder.element
        // Recomputed only when the text, ellipsis, measured layout object, width or ellipsis count changes.
        val truncated = remember(text, ellipsisText, layout, maxWidth, ellipsisCount) {
            var result = text
            if (layout != null) {
                if (!(layout.getBoundingBox(text.lastIndex).right <= maxWidth)) {
                    // Width taken by the ellipsis characters, measured from the trailing ellipsis
                    val ellipsisWidth = layout.getBoundingBox(text.lastIndex + 1).let {
                        (it.right - it.left) * ellipsisCount
                    }
                    val availableWidth = maxWidth - ellipsisWidth

                    // Collect characters from the end while they fit
                    val visibleChars = ArrayList<Char>()
                    var width = 0f
                    var charCount = 0
                    // Walks back from the last character, summing box widths, and stops at the
                    // first character that would exceed availableWidth. The loop runs lastIndex
                    // times, so the first character is never kept. Example: 10 px characters,
                    // maxWidth 100 and a 4 px dot give availableWidth 88, so eight characters fit
                    // and the result is three dots followed by them.
                    for (i in 0 until text.lastIndex) {
                        val index = text.lastIndex - charCount
                        val boundingBox = layout.getBoundingBox(index)
                        width += boundingBox.right - boundingBox.left
                        if (!(width <= availableWidth)) break
                        visibleChars.add(text[index])
                        charCount++
                    }
                    result = ellipsisText + visibleChars.reversed().joinToString("")
                }
            }
            result
        }

        Text(
            text = truncated,
            maxLines = 1
        )
    }
}
