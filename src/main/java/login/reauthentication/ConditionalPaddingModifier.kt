/*
 * Adds content padding from a remembered padding state only when enabled is true and
 * config.imperialPadding is 1, and otherwise returns the modifier unchanged; composed lets the
 * remember call run.
 */
package login.reauthentication

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.login.config.LayoutConfig
import app.ui.layout.contentPadding
import app.ui.layout.rememberContentPaddingState

internal fun Modifier.conditionalPaddingModifier(config: LayoutConfig, enabled: Boolean): Modifier = composed {
    if (config.imperialPadding == 1 && enabled) {
        contentPadding(rememberContentPaddingState())
    } else {
        this
    }
}
