/*
 * Wraps the item's column content so it is laid out right to left. It builds a ProvidedValue that
 * sets LocalLayoutDirection to LayoutDirection.Rtl and passes it, together with a ListBoxLambda
 * for the same modifier and item under key -1301118428, to p0.j0_2.a.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.model.ItemModel
import kotlin.jvm.functions.Function2

class RtlItemLambda(val `$modifier`: Modifier, val `$item`: ItemModel) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As elsewhere, 2 under mask 11 means not forced and unchanged; in that case the group is
        // skipped and no Rtl provider is built.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p0.j0_2.a(arrayOf<ProvidedValue<*>>(LocalLayoutDirection provides LayoutDirection.Rtl),
                w0.b_2.b(composer, -1301118428, ListBoxLambda(`$modifier`, `$item`)), composer, 56)
        }
    }
}
