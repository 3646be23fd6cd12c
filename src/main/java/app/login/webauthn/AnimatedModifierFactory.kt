/*
 * Composable modifier wrapper that attaches remembered state through AppUtils.withState only when
 * style.kind is 1 and enabled is true; otherwise it returns the modifier unchanged.
 */
package app.login.webauthn

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.AppUtils

class AnimatedModifierFactory(
        private val style: ErrorLogger,
        private val enabled: Boolean,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
            if (style.kind == 1 && enabled) {
                AppUtils.withState(modifier, AppUtils.rememberState())
            } else {
                modifier
            }
}
