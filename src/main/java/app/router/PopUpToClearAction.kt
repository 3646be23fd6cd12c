package app.router

import androidx.navigation.PopUpToBuilder

object PopUpToClearAction : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        // Only inclusive is set; other options keep their defaults.
        options.inclusive = true
    }
}
