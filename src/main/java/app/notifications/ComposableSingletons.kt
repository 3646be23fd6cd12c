/*
 * Holds one shared composable lambda that lazy-list items can reuse to add fixed vertical spacing.
 */
package app.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    /**
     * Created once with the object, so every caller reuses this same lambda, which draws an empty
     * gap 40 dp tall.
     */
    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(40.dp),
        )
    }

}
