/*
 * Adds one lazy item per entry to a LazyListScope. Keys are null, and the content type for each
 * index comes from ItemAtIndexMapper with NullItemSelector, so it is null. EntryItemsContent
 * supplies each row.
 */
package app.search

import androidx.compose.foundation.lazy.LazyListScope
import app.model.EntryModel
import kotlin.jvm.functions.Function1

class EntryListContent(val entries: List<EntryModel>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val count = entries.size
        scope.items(count, null, ItemAtIndexMapper(entries, NullItemSelector), w0.b_2.c(true, -632812321, EntryItemsContent(entries)))
    }
}
