/*
 * Draws an ItemRow for the captured item with no click action, unless the change flags show
 * nothing changed and the composer can skip.
 */
package app.search

import androidx.compose.runtime.Composer
import app.model.ItemModel
import kotlin.jvm.functions.Function2

class ItemContentLambda(val `$item`: ItemModel, val `$flags`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keeps only the item's slot-0 bits from flags; 2 is the defaults mask, with bit 1 set
            // for the action parameter.
            ItemRow(`$item`, null, composer, `$flags` and 14, 2)
        }
    }
}
