/*
 * Composes the text with one ellipsis character appended, so its layout result also holds the
 * ellipsis glyph's box at index text.length, which the ellipsizing pass measures.
 */
package app.payment.card

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

class TextMeasureContent(
    private val text: String,
    private val ellipsis: Char,
    private val layoutResultHolder: Ref.ObjectRef<TextLayoutResult?>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "$text$ellipsis",
            onTextLayout = TextLayoutCallback(layoutResultHolder)
        )
    }
}
