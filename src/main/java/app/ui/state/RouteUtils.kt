/*
 * Semantics-node helpers. One folds pairwise values between neighbouring nodes of a list into a
 * single Offset and tests it. The other reports whether a node's configuration holds either of two
 * SemanticsProperties entries.
 */
package app.ui.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import kotlin.math.abs
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/**
 * Lists with fewer than two nodes pass. Otherwise each adjacent pair gives one Offset, so three
 * nodes give two Offsets folded once, while two nodes give one Offset used directly.
 */
val ArrayList<SemanticsNode>.isWithinThreshold: Boolean
    get() = if (size < 2) true else run {
        if(size > 1) zipWithNext { node1, node2 ->
            Offset(OffsetKt.a(abs(Offset.d(node1.e().b()) - Offset.d(node2.e().b())), abs(Offset.e(node1.e().b()) - Offset.e(node2.e().b()))))
        } else emptyList<Offset>()
    }.run {
        if(size == 1) {
            first()
        }
        else {
            // Pairwise results are folded into one value with Offset.g.
            reduce { centroid1, centroid2 ->
                Offset(Offset.g(centroid1.a, centroid2.a))
            }
        }
    }.run {
        Offset.e(a) < Offset.d(a)
    }

fun SemanticsNode.hasPathOrLocation() = (SemanticsConfigurationKt.a(h(), SemanticsProperties.f_4) != null || SemanticsConfigurationKt.a(h(), SemanticsProperties.e_4) != null)
