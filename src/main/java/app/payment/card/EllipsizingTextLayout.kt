/*
 * Acts as the measure policy for a SubcomposeLayout, working in two passes. First it composes and
 * measures the text plus one ellipsis character with unbounded constraints, so the onTextLayout
 * callback fills the shared holder. Then it composes the shortened text against the real
 * constraints. The first placeable is only measured and never placed; the layout takes the size of
 * the second and places it at the origin.
 */
package app.payment.card

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class EllipsizingTextLayout(
    private val layoutResultHolder: Ref.ObjectRef<TextLayoutResult?>,
    private val text: String,
    private val ellipsis: Char,
    private val ellipsisText: String,
    private val ellipsisCount: Int,
): (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override operator fun invoke(subcomposeScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Measure the full text plus one ellipsis character without constraints to get its layout
        subcomposeScope.subcompose("StartEllipsingText_calculate") {
            TextMeasureContent(text, ellipsis, layoutResultHolder)()
        }[0].measure(Constraints())

        // If no layout result arrived, the node reports zero size and places nothing.
        layoutResultHolder.element ?: return subcomposeScope.layout(0, 0, emptyMap(), EmptyLayoutPlacement)

        // Compose the possibly shortened text and measure it with the real constraints
        val placeable = subcomposeScope.subcompose("StartEllipsingText_apply") {
            // This must run after the first measure, because composition here reads the holder. An
            // unbounded maxWidth never leads to truncation.
            EllipsizedTextContent(text, ellipsisText, layoutResultHolder, constraints.maxWidth.toLong(), ellipsisCount)()
        }[0].measure(constraints)

        return subcomposeScope.layout(placeable.width, placeable.height, emptyMap(), PlaceTextLayout(placeable))
    }
}
