/*
 * Draws ForgotPasswordBottomSheet with the stored modifier and defaults. It ignores the changed
 * value passed to invoke and instead sends the stored one with bit 1 set through
 * updateChangedFlags.
 */
package app.forgotpassword

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ModifierComposableLambda(val modifier: Modifier, val changed: Int, val defaults: Int) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        ForgotPasswordBottomSheet(
            modifier,
            composer,
            updateChangedFlags(this.changed or 1),
            this.defaults
        )
    }
}
