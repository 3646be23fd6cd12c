/*
 * Draws one row of a lazy list of ItemModel values: it looks up the item at the given index, draws
 * an ItemDivider, then draws an ItemRow whose click action is an ItemClickAction bound to the
 * shared list state, the callbacks and that item. Compose change flags for the scope and index are
 * built first, so the whole row can be skipped when nothing changed.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function4

class EntryItemsBuilder(
    val `$items`: List<ItemModel>,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Slot 0 (bits 1-3) holds the scope's state; when the caller left it unset, the composer
        // is asked, and 4 marks it changed, 2 unchanged.
        var dirty = if ((changed and 14) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the force bit 0 is clear and the first three slots read unchanged; for
        // example, incoming 128 plus 2 and 16 gives 146.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside the list throws IndexOutOfBoundsException here.
            val item = `$items`[index]
            var itemDirty = dirty and 14
            if ((itemDirty and 112) == 0) {
                itemDirty = itemDirty or (if (!composer.changed(item)) 16 else 32)
            }
            if ((itemDirty and 721) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                item.javaClass
                ItemDivider(0, composer, null)
                val action = ItemClickAction(`$state`, `$callbacks`, item)
                // Shifting right by 3 moves the item's slot-1 bits into slot 0, so a changed item
                // (32) becomes 4 and an unchanged one (16) becomes 2.
                ItemRow(item, action, composer, itemDirty shr 3 and 14, 0)
            }
        }
    }
}
