/*
 * Shows ListHost with the captured callbacks and state as composable content, skipping when the
 * change flags mark nothing changed and the composer can skip.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ListState
import kotlin.jvm.functions.Function2

class ListHostLambda(
    val `$callbacks`: g7.g0_2,
    val `$state`: MutableState<ListState>,
    val `$flags`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 10-12 of flags move to bits 4-6, then bit 3 is set; for example, flags 1024
            // gives 16, or 8, giving 24.
            ListHost(`$callbacks`, `$state`, composer, `$flags` shr 6 and 112 or 8)
        }
    }
}
