package debug.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Caches lambdas in root scope to avoid recreating them on each recomposition.
 */
object SnackbarListSingletons {
    /**
     * Holding the lambdas in one object keeps the same instances across recompositions.
     */
    val divider: @Composable LazyItemScope.() -> Unit = DividerLambda
    val spacer: @Composable LazyItemScope.() -> Unit = SpacerLambda
}
