/*
 * Draws a SectionHeader from the captured snackbar host state, keeping only the changed bits under
 * mask 0xe and passing a fixed final argument of 6.
 */
package plans.current

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import app.widgets.SectionHeader

class SectionHeaderLambda(
    private val style: SnackbarHostState,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        SectionHeader(style, null, 0.0f, composer, changed and 0xe, 6)
    }
}
