/*
 * Holds an item and flags for i6_2.f so the call can be repeated with a Composer; the low bit of
 * the flags is set.
 */
package app.search

import androidx.compose.runtime.Composer
import app.model.ItemModel
import com.google.android.gms.internal.measurement.i6_2
import kotlin.jvm.functions.Function2

class ItemDecorLambda(val `$item`: ItemModel, val `$flags`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        i6_2.f(`$item`, composer, `$flags` or 1)
    }
}
