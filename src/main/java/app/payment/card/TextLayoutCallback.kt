/*
 * onTextLayout callback that stores each new layout result in the shared holder, replacing the
 * previous one.
 */
package app.payment.card

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref

class TextLayoutCallback(
    private val layoutResultHolder: Ref.ObjectRef<TextLayoutResult?>
) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        layoutResultHolder.element = layoutResult
    }
}
