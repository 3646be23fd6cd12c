/*
 * popUpTo option that also removes the target destination itself, not just the entries above it.
 */
package app.login.pin

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(option: PopUpToBuilder) {
        option.inclusive = true
    }
}
