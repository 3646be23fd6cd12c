/*
 * Supplies the per-index content for the lazy entry list set up by EntryListContent. For each
 * index it builds Compose change flags for the scope, the index and the entry stored there, and it
 * skips the group when all three read unchanged and the composer allows skipping.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.EntryModel
import kotlin.jvm.functions.Function4

class EntryItemsContent(val entries: List<EntryModel>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // If the caller gave no state for the scope, the composer is asked: 4 means changed, 2
        // unchanged; slot 1 gets 32 or 16 for the index.
        var dirty = if ((changed and 14) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With 731 as the mask, only an incoming 128 plus 2 and 16 (total 146) lets the row skip.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val entry = entries[index]
            val entryDirty = dirty and 14
            // These steps redo the slot checks for the entry itself, adding 16 when it is
            // unchanged and 32 when it changed.
            val scopeDirty = if ((entryDirty and 14) == 0) entryDirty or (if (!composer.changed(scope)) 2 else 4) else entryDirty
            val itemDirty = if ((entryDirty and 112) == 0) scopeDirty or (if (!composer.changed(entry)) 16 else 32) else scopeDirty
            if ((itemDirty and 731) != 146 || !composer.skipping) {
                entry.javaClass
                throw NullPointerException()
            }
            composer.skipToGroupEnd()
        }
    }
}
