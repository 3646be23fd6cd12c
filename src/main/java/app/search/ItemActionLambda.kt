/*
 * Holds an item and flags for i6_2.e so the call can be repeated with a new Composer; the flags'
 * low bit is set each time.
 */
package app.search

import androidx.compose.runtime.Composer
import app.model.ItemModel
import com.google.android.gms.internal.measurement.i6_2
import kotlin.jvm.functions.Function2

class ItemActionLambda(val `$item`: ItemModel, val `$flags`: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        i6_2.e(`$item`, composer, `$flags` or 1)
    }
}
