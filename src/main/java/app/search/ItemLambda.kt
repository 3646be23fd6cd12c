/*
 * Draws an ItemRow for the captured item with a null action, skipping when the change flags mark
 * nothing changed and the composer allows skipping.
 */
package app.search

import androidx.compose.runtime.Composer
import app.model.ItemModel
import kotlin.jvm.functions.Function2

class ItemLambda(val `$item`: ItemModel, val `$flags`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // flags and 14 keeps the item's slot-0 state; the trailing 2 sets bit 1 of the
            // defaults mask for the omitted action.
            ItemRow(`$item`, null, composer, `$flags` and 14, 2)
        }
    }
}
