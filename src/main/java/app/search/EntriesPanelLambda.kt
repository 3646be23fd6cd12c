/*
 * Holds the arguments for a call to le.e_2.a so they can be passed as a three-argument composable
 * slot; the slot's own entry and changed arguments are not read.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.EntryModel
import app.model.ListState
import kotlin.jvm.functions.Function3

class EntriesPanelLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedEntries`: Map<String, List<EntryModel>>
) : Function3<g7.h_2, Composer, Int, Unit> {
    override fun invoke(entry: g7.h_2, composer: Composer, changed: Int) {
        // Worked example: flags 16384 gives (16384 shr 9) and 112 = 32, then or 520 = 552.
        le.e_2.a(`$flags` shr 9 and 112 or 520, composer, `$state`, `$callbacks`, `$groupedEntries`)
    }
}
