/*
 * Makes a pop-up-to navigation step also pop its target destination.
 */
package nav.popup

import androidx.navigation.PopUpToBuilder

internal class InclusivePopUpTo(): (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
