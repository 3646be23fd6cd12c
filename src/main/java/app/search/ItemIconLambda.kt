/*
 * Holds an item and flags for i6_2.d so it can be run again with a Composer, passing the flags
 * with the low bit set.
 */
package app.search

import androidx.compose.runtime.Composer
import app.model.ItemModel
import com.google.android.gms.internal.measurement.i6_2
import kotlin.jvm.functions.Function2

class ItemIconLambda(val `$item`: ItemModel, val `$flags`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        i6_2.d(`$item`, composer, `$flags` or 1)
    }
}
