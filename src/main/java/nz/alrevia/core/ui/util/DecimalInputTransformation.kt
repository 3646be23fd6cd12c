/*
 * A visual transformation for amount fields. filter builds the grouped text, and
 * GroupingOffsetMapping moves the cursor between typed and shown positions by counting the commas
 * before each offset.
 */
package nz.alrevia.core.ui.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a decimal amount with its whole part grouped in thousands: "1234567.5" is shown as
 * "1,234,567.5". The entered text itself is left as typed; text whose whole part is not all digits
 * is shown unchanged.
 */
class DecimalInputTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        // With no point the whole text is the whole part, so "1234" gives point 4.
        val point = raw.indexOf('.').let { if (it < 0) raw.length else it }
        val whole = raw.substring(0, point)
        // A sign such as in "-1234" fails this check and shows unchanged; an empty whole part, as
        // in ".5", passes and shows as typed.
        if (whole.any { !it.isDigit() }) {
            return TransformedText(text, OffsetMapping.Identity)
        }
        val output = StringBuilder()
        whole.forEachIndexed { index, digit ->
            // A separator goes before every digit that starts a group of three from the right.
            if (index > 0 && (whole.length - index) % 3 == 0) {
                output.append(',')
            }
            output.append(digit)
        }
        output.append(raw, point, raw.length)
        return TransformedText(
            AnnotatedString(output.toString()),
            GroupingOffsetMapping(wholeLength = whole.length, length = raw.length),
        )
    }

    private class GroupingOffsetMapping(
        private val wholeLength: Int,
        private val length: Int,
    ) : OffsetMapping {

        /** Separators shown before the original [offset]; those in the whole part only. */
        private fun separatorsBefore(offset: Int): Int {
            val end = offset.coerceAtMost(wholeLength)
            if (end <= 0) return 0
            // All (wholeLength - 1) / 3 separators minus those at or after end. For wholeLength 7
            // and offset 4 that is 2 - 1 = 1: one comma before the "5".
            return (wholeLength - 1) / 3 - (wholeLength - end) / 3
        }

        override fun originalToTransformed(offset: Int): Int = offset + separatorsBefore(offset)

        override fun transformedToOriginal(offset: Int): Int {
            // The last original offset that is shown at or before the transformed one.
            var original = 0
            // Scans up from zero and never passes length. For shown offset 2 in "1,234,567",
            // original 1 maps to 1 and original 2 maps to 3, so the result is 1.
            while (original < length && originalToTransformed(original + 1) <= offset) {
                original++
            }
            return original
        }
    }
}
