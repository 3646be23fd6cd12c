/*
 * Holds the arguments for d1.z_2.a with grouped items so it can be run again with a Composer,
 * setting the flags' low bit, which under Compose's convention forces recomposition.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ItemModel
import app.model.ListState
import kotlin.jvm.functions.Function2

class GroupedItemsLambda(
    val `$flags`: Int,
    val `$state`: MutableState<ListState>,
    val `$callbacks`: g7.g0_2,
    val `$groupedItems`: Map<String, List<ItemModel>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        d1.z_2.a(`$flags` or 1, composer, `$state`, `$callbacks`, `$groupedItems`)
    }
}
