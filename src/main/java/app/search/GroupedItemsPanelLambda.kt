/*
 * Forwards the captured flags, state, callbacks and grouped GroupModel lists to a0.u1_2.d when
 * invoked as a three-argument slot; entry and changed are not read.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.GroupModel
import app.model.ListState
import kotlin.jvm.functions.Function3

class GroupedItemsPanelLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedItems`: Map<String, List<GroupModel>>
) : Function3<g7.h_2, Composer, Int, Unit> {
    override fun invoke(entry: g7.h_2, composer: Composer, changed: Int) {
        val flags = `$flags`
        // For example, flags 24576 (bits 13 and 14) shr 9 is 48, and 48, or 520, gives 568.
        a0.u1_2.d(flags shr 9 and 112 or 520, composer, `$state`, `$callbacks`, `$groupedItems`)
    }
}
