/*
 * Lets GroupedEntriesList act as a three-argument composable slot, forwarding the captured state,
 * callbacks and grouped entries; the slot's entry and changed arguments are ignored.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.EntryModel
import app.model.ListState
import kotlin.jvm.functions.Function3

class GroupedEntriesPanelLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedEntries`: Map<String, List<EntryModel>>
) : Function3<g7.h_2, Composer, Int, Unit> {
    override fun invoke(entry: g7.h_2, composer: Composer, changed: Int) {
        // Bits 13-15 of flags move into bits 4-6, and 520 sets bits 3 and 9; for example, flags
        // 8192 gives 16, then 536.
        GroupedEntriesList(`$flags` shr 9 and 112 or 520, composer, `$state`, `$callbacks`, `$groupedEntries`)
    }
}
