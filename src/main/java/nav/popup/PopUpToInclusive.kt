package nav.popup

import androidx.navigation.PopUpToBuilder

/**
 * Marks popUpTo as inclusive, so the target route is popped too.
 */
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
