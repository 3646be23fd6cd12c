/*
 * Shows a field's value with a leading dollar sign that is never stored, and maps cursor positions
 * between raw and shown text by one.
 */
package nz.alrevia.core.ui.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DollarPrefixTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val output = "$$text"
        val offsetMapping = DollarOffsetMapping()

        return TransformedText(
            text = AnnotatedString(output),
            offsetMapping = offsetMapping
        )
    }

    class DollarOffsetMapping : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = offset + 1

        override fun transformedToOriginal(offset: Int): Int {
            // Shown offset 0, before the sign, maps to 0 rather than -1; offset 3 in "$12" maps to
            // 2.
            return (offset - 1).coerceAtLeast(0)
        }
    }
}
