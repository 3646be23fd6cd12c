/*
 * Pins a composable's bottom edge to its parent's bottom; the toggle row's divider uses it.
 */
package app.debug.toggle

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraints : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            with(scope) {
                bottom.linkTo(parent.bottom)
            }
        }
    }
