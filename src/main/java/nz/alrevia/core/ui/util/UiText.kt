package nz.alrevia.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text that is resolved to a [String] during composition, either from a literal,
 * a string resource or a composable block.
 */
sealed interface UiText {

    @Composable
    fun resolve(): String {
        // Format arguments are applied only when some were given. With none, the plain resource
        // string is used.
        return when (this) {
            is LiteralString -> literal
            is ResourceString -> formatArgs?.let {
                stringResource(id = resourceId, *it)
            } ?: stringResource(id = resourceId)
            is ComposableString -> block()
        }
    }
}
