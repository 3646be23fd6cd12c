/*
 * Lays out the search list screen as a column node filled with the screen's background color and
 * places ListBox inside it, passing along the shared list state, the callbacks and the three
 * grouped maps. The column node is built the same way as in ListBoxLambda: it opens groups,
 * creates or reuses the node and sets its layout values, then closes everything it opened. The
 * padding argument from the enclosing slot is not read.
 */
package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.model.EntryModel
import app.model.GroupModel
import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function3

class ListScreenLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedItems`: Map<String, List<ItemModel>>,
    val `$groupedGroups`: Map<String, List<GroupModel>>,
    val `$groupedEntries`: Map<String, List<EntryModel>>
) : Function3<a0.q1_2, Composer, Int, Unit> {
    override fun invoke(padding: a0.q1_2, composer: Composer, changed: Int) {
        // Mask 81 checks the force bit and slot 1 (bits 4-6); a result of 16 means unchanged, so
        // with a skipping composer the group is skipped.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The column's modifier is built from a plain Modifier, with ListColors.background as
            // its color.
            val modifier = androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.h_2.d(Modifier), ListColors.background)
            // Inlined column layout around the list content
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = a0.p_2.a(a0.e_2.c, a1.a_2.a_3.m, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val materializer = s1.s_2.b(modifier)
            if (composer.applier !is Applier<*>) {
                hm.a_2.t()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // New node only on first insertion; later passes reuse the one already in the slot
            // table.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            c0.t0_2.U(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            c0.t0_2.U(composer, density, ComposeUiNode.SetDensity)
            c0.t0_2.U(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            androidx.biometric.w_2.h(0, materializer,
                androidx.compose.material3.b_2.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer, 2058660585, -1163856341)
            // Bits 10-12 of flags shift into bits 13-15, and 4680 sets bits 3, 6, 9 and 12; for
            // example, flags 1024 gives 8192 and then 12872.
            ListBox(`$callbacks`, `$groupedItems`, `$groupedGroups`, `$groupedEntries`, `$state`, composer,
                `$flags` shl 3 and 57344 or 4680)
            // These four group ends and the node end must match, in count and in reverse order,
            // what was opened above, or the composer's group structure falls out of balance.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
