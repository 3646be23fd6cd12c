/*
 * Lazy-list item content that draws an empty 64 dp spacer, added as the last item of
 * SnackbarConfigList through SnackbarListSingletons.
 */
package debug.config

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(64.dp),
    )
}
