/*
 * Lambda that takes a composer and passes it, together with the captured filter state, callbacks
 * and grouped results, to i6_2.c.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.ListCallbacks
import com.google.android.gms.internal.measurement.i6_2
import app.model.ItemModel
import app.model.ListState

internal class GroupedResultsContent(
    private val changedFlags: Int,
    private val filterState: MutableState<ListState>,
    private val searchConfig: ListCallbacks,
    private val groupedResults: Map<String, List<ItemModel>>,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer2: Composer?,
        i: Int,
    ) {
        // The lowest flag bit is forced on, so 0x4 becomes 0x5 whatever the caller's flags held; i
        // is not forwarded.
        i6_2.c(
            changedFlags or 1,
            composer2,
            filterState,
            searchConfig,
            groupedResults,
        )
    }
}
