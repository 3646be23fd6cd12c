/*
 * Holds the arguments for a GroupedEntriesList call so it can be run again with a new Composer.
 * The flags are passed with the low bit set, which under Compose's change-flag convention marks a
 * forced recomposition.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.EntryModel
import app.model.ListState
import kotlin.jvm.functions.Function2

class GroupedEntriesLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedEntries`: Map<String, List<EntryModel>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        GroupedEntriesList(`$flags` or 1, composer, `$state`, `$callbacks`, `$groupedEntries`)
    }
}
