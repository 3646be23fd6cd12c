/*
 * Calls PlanScaffold with the captured snackbar host state, action callback and content. It
 * ignores the Int it is given and passes the stored changed flags, with bit 1 set, through
 * b20.g_2.n0.
 */
package plans.current

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer

class PlanHeaderLambda(
    private val changed: Int,
    private val style: SnackbarHostState,
    private val onAction: () -> Unit,
    private val content: (PaddingValues, Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        PlanScaffold(b20.g_2.n0(changed or 1), style, composer, onAction, content)
    }
}
