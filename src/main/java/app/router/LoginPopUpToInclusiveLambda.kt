package app.router

import androidx.navigation.PopUpToBuilder

/**
 * Marks popUpTo inclusive, so the login target entry is popped too.
 */
internal object LoginPopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
