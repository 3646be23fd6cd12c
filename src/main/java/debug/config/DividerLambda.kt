/*
 * Lazy-list item content that draws only an empty 1 dp spacer, used as the first item of
 * SnackbarConfigList through SnackbarListSingletons.
 */
package debug.config

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val DividerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(1.dp),
    )
}
