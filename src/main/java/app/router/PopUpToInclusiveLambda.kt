package app.router

import androidx.navigation.PopUpToBuilder

/**
 * Marks popUpTo inclusive, so clearing to the root also pops that root entry.
 */
internal object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
